/*
 * Supplies the reply rows for a JobDetailFragment list. A recycled row view is reused, otherwise a
 * new reply item is inflated, and FeedCardBinder fills it with the reply at that position. A new
 * CommentReplyListener is attached on each call, so a recycled row always reports its current
 * position.
 */
package com.sysanor.main.job.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.BaseListAdapter;
import com.sysanor.main.R;
import com.sysanor.main.model.Reply;
import com.sysanor.main.ui.rss.FeedCardBinder;

final class ReplyAdapter extends BaseListAdapter<Reply> {
    final JobDetailFragment fragment;

    ReplyAdapter(JobDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(fragment.getActivity(), R.layout.job_card_reply_item, null);
        }

        FeedCardBinder.bindReply(fragment.getActivity(), getItem(position), view, "");
        view.setOnClickListener(new CommentReplyListener(this, position));
        return view;
    }
}
