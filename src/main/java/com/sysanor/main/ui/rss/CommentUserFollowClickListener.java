/*
 * Starts a follow of the user held at construction when the view is clicked, skipping users whose
 * model already reports them followed, and logs a TCAgent follow event. FeedCardBinder attaches it
 * to job-detail action bars.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.User;

final class CommentUserFollowClickListener implements View.OnClickListener {
    final User user;
    final String source;

    CommentUserFollowClickListener(User user, String source) {
        this.user = user;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        if (!user.isFollow()) {
            NetworkHelp.followWithLogin(v.getContext(), "" + user.getId(), NetworkHelp.defaultCallback, "app_discover_follow_by_comment", source);
            TCAgent.onEvent(v.getContext(), "follow_users", "discover_comments");
        }
    }
}
