/*
 * Passes the status's job to JobPostLauncher.showJobContact with the clicked view's context. The
 * job is read from the status at click time.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.model.Statuses;

final class StatusJobClickListener implements View.OnClickListener {


    final Statuses statuses;

    StatusJobClickListener(Statuses statuses) {
        this.statuses = statuses;
    }

    @Override
    public final void onClick(View v) {
        JobPostLauncher.showJobContact(v.getContext(), statuses.getJob());
    }


}
