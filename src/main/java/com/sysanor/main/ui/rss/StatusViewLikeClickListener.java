package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.Statuses;

/**
 * Likes a status. A status that is already liked is left alone, so there is no unlike here.
 */
final class StatusViewLikeClickListener implements View.OnClickListener {



    final Statuses statuses;
    /**
     * This view, not the clicked one, carries the feed type tag used as the event label.
     */
    final View view;


    StatusViewLikeClickListener(Statuses statuses, View view) {
        this.statuses = statuses;
        this.view = view;
    }


    @Override
    public final void onClick(View v) {
        if (!statuses.getLike().getIs_liked()) {
            // The tag under page (set by ActivityFeedDetail) must be a String or null, or the cast throws.
            TCAgent.onEvent(v.getContext(), "like", (String) view.getTag(R.id.page));
            NetworkHelp.like(v.getContext(), statuses.getId() + "", NetworkHelp.defaultCallback);
        }

    }
}
