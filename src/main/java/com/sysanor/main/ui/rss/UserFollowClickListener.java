/*
 * Starts a follow of the user on click unless already followed. Unlike the other follow listeners
 * it logs no TCAgent event, and it passes an empty string where they pass
 * "app_discover_follow_by_comment".
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.User;

final class UserFollowClickListener implements View.OnClickListener {
    final User user;
    final String source;

    UserFollowClickListener(User user, String source) {
        this.user = user;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        if (!user.isFollow()) {
            NetworkHelp.followWithLogin(v.getContext(), "" + user.getId(), NetworkHelp.defaultCallback, "", source);
        }
    }
}
