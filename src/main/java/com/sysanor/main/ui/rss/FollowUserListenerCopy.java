package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.User;

/**
 * Follows the given user on click. It does nothing if the user is already followed.
 */
final class FollowUserListenerCopy implements View.OnClickListener {

    final User user;
    final String source;

    FollowUserListenerCopy(User user, String source) {
        this.user = user;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        if (!user.isFollow()) {
            // The id is sent as a string. The fixed label and the caller's source go with the
            // request.
            NetworkHelp.followWithLogin(v.getContext(), user.getId() + "", NetworkHelp.defaultCallback, "-app_discover_follow", source);
            // The event is logged only when a follow request is sent.
            TCAgent.onEvent(v.getContext(), "follow_users", "job_detail_direct");
        }
    }
}
