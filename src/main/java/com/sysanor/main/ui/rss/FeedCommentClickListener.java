/*
 * Handles a tap on the replies counter bound by bindActionButtons. Logged-out users are sent to
 * login with the poster's id. A zy_feed_type of 1 opens feed detail, with the distance when the
 * poster has one. Any other type logs a TCAgent view_jobs event and opens the status's job.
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

final class FeedCommentClickListener implements View.OnClickListener {
    final Statuses statuses;

    FeedCommentClickListener(Statuses statuses) {
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View v) {
        if (!AccountPrefs.getInstance().isLogin()) {
            v.getContext().startActivity(ActivityLogin.createIntent(v.getContext(), statuses.getReplie_user().getId(), "app_discover_comment"));
        } else if (statuses.getZy_feed_type() == 1) {
            // Nothing opens from inside ActivityFeedDetail or JobDetailActivity, which are matched
            // by exact class, so a subclass would still navigate. The transition call needs an
            // Activity context.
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
            // A null job, or a context that is already JobDetailActivity, skips the screen change
            // but not the event above.
            if (statuses.getJob() != null && !v.getContext().getClass().equals(JobDetailActivity.class)) {
                v.getContext().startActivity(JobDetailActivity.newNormalIntent(v.getContext(), statuses.getJob().getId(), ""));
                ((Activity) v.getContext()).overridePendingTransition(R.anim.open_enter_2, R.anim.open_exit_2);
            }
        }
    }
}
