/*
 * Maps the three popup actions to the position types normal, red and all. Each sets the fragment's
 * positionType field before calling applyPositionType and then loadPostedJobs.
 */
package com.sysanor.main.job.detail;

import com.sysanor.main.job.view.JobActionPopupListener;

final class JobFilterHandler implements JobActionPopupListener {

    final MyPostedJobsFragment fragment;

    JobFilterHandler(MyPostedJobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstAction() {

        fragment.positionType = "normal";
        fragment.applyPositionType();
        fragment.loadPostedJobs();
    }

    @Override
    public void onSecondAction() {

        fragment.positionType = "red";
        fragment.applyPositionType();
        fragment.loadPostedJobs();

    }
    
    @Override
    public void onThirdAction() {
        fragment.positionType = "all";
        fragment.applyPositionType();
        fragment.loadPostedJobs();
    }
}
