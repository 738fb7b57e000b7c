/*
 * Click handler for the message notice header: it opens the feed message screen from the
 * fragment's activity.
 */
package com.sysanor.main.ui.rss;

import android.content.Intent;
import android.view.View;

final class FeedMessageClickListener implements View.OnClickListener {
    final FollowedStatusFragment fragment;

    FeedMessageClickListener(FollowedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = ActivityFeedMessage.newIntent(fragment.getActivity());
        fragment.startActivity(intent);
    }
}
