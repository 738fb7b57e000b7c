/*
 * Maps the three filter-menu actions to the status values all, viewed and rejected, each time
 * restarting at page 1 and reloading.
 */
package com.sysanor.main.job;

import com.sysanor.main.job.view.MenuActionListener;

final class RecruitTabListener implements MenuActionListener {
    final RecruitAssistantActivity activity;

    RecruitTabListener(RecruitAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFirstAction() {
        this.activity.status = "all";
        // Page 1 makes loadRequests clear loadingMore and skip the cache, so displayRequests
        // replaces the list instead of appending.
        this.activity.page = 1;
        this.activity.loadRequests();
    }

    @Override
    public final void onSecondAction() {
        this.activity.status = "viewed";
        this.activity.page = 1;
        this.activity.loadRequests();
    }

    @Override
    public final void onThirdAction() {
        this.activity.status = "rejected";
        this.activity.page = 1;
        this.activity.loadRequests();
    }
}
