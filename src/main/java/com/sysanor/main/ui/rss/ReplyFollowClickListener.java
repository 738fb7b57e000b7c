/*
 * Follows the status's poster on click unless the poster's model already shows them followed, and
 * logs a TCAgent follow event. The poster is read from the status at click time, not fixed at
 * construction.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.Statuses;

final class ReplyFollowClickListener implements View.OnClickListener {
    final Statuses statuses;
    final String source;

    ReplyFollowClickListener(Statuses statuses, String source) {
        this.statuses = statuses;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        if (!statuses.getReplie_user().isFollow()) {
            NetworkHelp.followWithLogin(v.getContext(), "" + statuses.getReplie_user().getId(), NetworkHelp.defaultCallback, "app_discover_follow_by_comment", source);
            TCAgent.onEvent(v.getContext(), "follow_users", "discover_comments");
        }
    }
}
