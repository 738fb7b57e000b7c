/*
 * Handles a tap on a status's reply count in bindStatusView. Logged-out users go to the login
 * screen, given the poster's id. Otherwise a zy_feed_type of 1 opens the feed detail screen, using
 * the distance-carrying intent when the poster's distance is non-null. Any other type logs a
 * TCAgent view_jobs event and opens the job detail for the status's job.
 */
package com.sysanor.main.ui.rss;

import android.app.Activity;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;

final class DiscoverCommentClickListener implements View.OnClickListener {
    final Statuses statuses;

    DiscoverCommentClickListener(Statuses statuses) {
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View v) {
        if (!AccountPrefs.getInstance().isLogin()) {
            v.getContext().startActivity(ActivityLogin.createIntent(v.getContext(), statuses.getReplie_user().getId(), "app_discover_comment"));
        } else if (statuses.getZy_feed_type() == 1) {
            // The context's class is compared exactly, so nothing opens when the tap comes from a
            // feed detail or job detail screen itself. The transition call needs an Activity
            // context for the cast.
            if (!v.getContext().getClass().equals(ActivityFeedDetail.class) && !v.getContext().getClass().equals(JobDetailActivity.class)) {
                if (statuses.getReplie_user().getDistance() != null) {
                    v.getContext().startActivity(ActivityFeedDetail.newIntentWithDistance(v.getContext(), "" + statuses.getId(), statuses.getReplie_user().getDistance()));
                } else {
                    v.getContext().startActivity(ActivityFeedDetail.newIntent(v.getContext(), "" + statuses.getId()));
                }
                ((Activity) v.getContext()).overridePendingTransition(R.anim.open_enter_2, R.anim.open_exit_2);
            }
        } else {
            TCAgent.onEvent(v.getContext(), "view_jobs", "app_discover_comment");
            // The event above is logged even when no job screen opens, that is when the job is
            // null or the context is already JobDetailActivity.
            if (statuses.getJob() != null && !v.getContext().getClass().equals(JobDetailActivity.class)) {
                v.getContext().startActivity(JobDetailActivity.newNormalIntent(v.getContext(), statuses.getJob().getId(), ""));
                ((Activity) v.getContext()).overridePendingTransition(R.anim.open_enter_2, R.anim.open_exit_2);
            }
        }
    }
}
