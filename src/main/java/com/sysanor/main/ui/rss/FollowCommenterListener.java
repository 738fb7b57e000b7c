/*
 * Follows the user who wrote a status's reply. It goes through NetworkHelp.followWithLogin with
 * the shared default callback and the stored source, then records a follow analytics event.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.Statuses;

final class FollowCommenterListener implements View.OnClickListener{

    final Statuses statuses;
    final String source;


   FollowCommenterListener(Statuses statuses, String source) {
        this.statuses = statuses;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        // Once the replied user is already followed, the click does nothing, so repeated taps send
        // neither a second request nor a second event.
        if (!statuses.getReplie_user().isFollow()) {
            NetworkHelp.followWithLogin(v.getContext(), statuses.getReplie_user().getId() + "",
                    NetworkHelp.defaultCallback, "app_discover_follow_by_comment", source);
            TCAgent.onEvent(v.getContext(), "follow_users", "discover_comments");
        }
    }



}
