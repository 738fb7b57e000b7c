/*
 * Starts the job-posting flow from a status detail screen. It logs an analytics event first and
 * then calls JobPostLauncher.startPost, both with the context stored at construction rather than
 * the clicked view's.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.request.JobPostLauncher;

final class HongbaoPostClickListener implements View.OnClickListener{

    final Context context;

    HongbaoPostClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(context, "hongbao_jobs", "start_to_post_from_status_detail");
        JobPostLauncher.startPost(context);
    }

}
