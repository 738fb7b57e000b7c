/*
 * Sends a like for the status on click unless it already reports being liked, logging a TCAgent
 * like event labelled with the source given at construction. A liked status is left as it is.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.Statuses;

final class StatusLikeClickListener implements View.OnClickListener {
    final Statuses statuses;
    final String source;

    StatusLikeClickListener(Statuses statuses, String source) {
        this.statuses = statuses;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        if (!statuses.getLike().getIs_liked()) {
            TCAgent.onEvent(v.getContext(), "like", source);
            NetworkHelp.like(v.getContext(), "" + statuses.getId(), NetworkHelp.defaultCallback);
        }
    }
}
