/*
 * Sends a like for the status when it is not yet liked, logging a TCAgent like event labelled with
 * the tag the action bar stores under R.id.btn_action. That tag must be a String or null for the
 * cast.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.model.Statuses;

final class LikeTagClickListener implements View.OnClickListener {
    final Statuses statuses;
    final View bar;

    LikeTagClickListener(Statuses statuses, View bar) {
        this.statuses = statuses;
        this.bar = bar;
    }

    @Override
    public final void onClick(View v) {
        if (!statuses.getLike().getIs_liked()) {
            TCAgent.onEvent(v.getContext(), "like", (String) bar.getTag(R.id.btn_action));
            NetworkHelp.like(v.getContext(), "" + statuses.getId(), NetworkHelp.defaultCallback);
        }
    }
}
