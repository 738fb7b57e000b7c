/*
 * Lists replies on ActivityFeedDetail, reusing row views and leaving all binding to
 * FeedCardBinder.bindReply with an analytics source tag. A tap on a row goes to ReplyClickListener
 * with the row's position.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.BaseListAdapter;
import com.sysanor.main.R;
import com.sysanor.main.model.Reply;

final class ReplyAdapter extends BaseListAdapter<Reply> {
    final ActivityFeedDetail activity;

    ReplyAdapter(ActivityFeedDetail activityFeedDetail, Context context) {
        super(context);
        activity = activityFeedDetail;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Rows are inflated with the activity's base context; reused rows are rebound in full
            // below.
            view = View.inflate(activity.getBaseContext(), R.layout.item_reply, null);
        }
        view.setTag("detail");
        FeedCardBinder.bindReply(activity, getItem(position), view, "app_postdetail_comment_user");
        view.setOnClickListener(new ReplyClickListener(this, position));
        return view;
    }
}
