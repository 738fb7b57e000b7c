/*
 * Maps the three filter-menu actions to the status values all, viewed and rejected. Each action
 * sets the activity's status, resets its page and reloads, so a new filter always starts from the
 * first page.
 */
package com.sysanor.main.job;

import com.sysanor.main.job.view.MenuActionListener;

final  class ApplyJobTabListener implements MenuActionListener {
    final ApplyJobAssistantActivity activity;

    ApplyJobTabListener(ApplyJobAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFirstAction() {
        // The status must be set before loadJobs runs, because that request reads the field.
        this.activity.status = "all";
        ApplyJobAssistantActivity.resetPage(this.activity);
        this.activity.loadJobs();
    }

    @Override
    public final void onSecondAction() {
        this.activity.status = "viewed";
        ApplyJobAssistantActivity.resetPage(this.activity);
        this.activity.loadJobs();
    }

    @Override
    public final void onThirdAction() {
        this.activity.status = "rejected";
        ApplyJobAssistantActivity.resetPage(this.activity);
        this.activity.loadJobs();
    }
}
