/*
 * Opens the detail screen for a whole feed card. A zy_feed_type of 1 goes to the feed detail
 * screen, with the poster's distance when set. Any other type logs a TCAgent view_jobs event and
 * opens the status's job with the stored source. It checks neither login nor the current screen,
 * and it starts activities from the context given at construction.
 */
package com.sysanor.main.ui.rss;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Statuses;

final class FeedItemClickListener implements View.OnClickListener {
    final Statuses statuses;
    final Context context;
    final String source;

    FeedItemClickListener(Statuses statuses, Context context, String source) {
        this.statuses = statuses;
        this.context = context;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        if (statuses.getZy_feed_type() == 1) {
            if (statuses.getReplie_user().getDistance() != null) {
                context.startActivity(ActivityFeedDetail.newIntentWithDistance(context, "" + statuses.getId(), statuses.getReplie_user().getDistance()));
            } else {
                context.startActivity(ActivityFeedDetail.newIntent(context, "" + statuses.getId()));
            }
            ((Activity) context).overridePendingTransition(R.anim.open_enter_2, R.anim.open_exit_2);
        } else {
            TCAgent.onEvent(context, "view_jobs", "discover");
            // The cast below requires the stored context to be an Activity. The transition call
            // runs whether or not a job was present.
            if (statuses.getJob() != null) {
                context.startActivity(JobDetailActivity.newNormalIntent(context, statuses.getJob().getId(), source));
            }
            ((Activity) context).overridePendingTransition(R.anim.open_enter_2, R.anim.open_exit_2);
        }
    }
}
