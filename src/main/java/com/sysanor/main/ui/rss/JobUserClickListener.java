/*
 * Handles taps on the poster area of a job row. It logs an analytics event, then opens the
 * poster's profile for a logged-in user, or the login screen with the poster's id for anyone else.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.model.Job;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class JobUserClickListener implements View.OnClickListener {
    final JobAdapter adapter;
    final Job job;

    JobUserClickListener(JobAdapter jobAdapter, Job job) {
        adapter = jobAdapter;
        this.job = job;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(view.getContext(), "consult_profile",
                "job_opportunity");
        AccountPrefs accountPrefs;
        if (AccountPrefs.getInstance().isLogin()) {
            accountPrefs = AccountPrefs.getInstance();
            // The job's numeric user id is turned into a string to match the stored current user
            // id; when the two match, meaning the user tapped their own job, no screen opens.
            if (!String.valueOf(this.job.getUserId()).equals(
                    accountPrefs.getCurrentUserId())) {
                view.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), (int) this.job.getUserId(), ""));
            }
            return;
        }
        view.getContext().startActivity(
                ActivityLogin.createIntent(view.getContext(),
                        (int) this.job.getUserId(), "job_opportunity"));
    }
}
