/*
 * Handles a tap on a job row by logging an analytics event and then opening that job, either on
 * the native detail screen or in a web view. The native path reads the id through the adapter at
 * the stored position, while the web path uses the held job object, so the two can point at
 * different jobs if the adapter's list has changed since the listener was made.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Job;
import com.sysanor.main.ui.web.WebViewActivity;
import com.sysanor.main.util.StringUtils;

final class JobRowClickListener implements View.OnClickListener {
    final JobAdapter adapter;
    final Job job;
    final int position;

    JobRowClickListener(JobAdapter jobAdapter, Job job,
                          int position) {
        adapter = jobAdapter;
        this.job = job;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The event is sent before either screen opens, so it is counted on both paths.
        TCAgent.onEvent(view.getContext(), "view_jobs", "job_opportunity");
        // With no H5 link, the native detail screen opens by id. With one, the job opens in
        // WebViewActivity.
        if (StringUtils.isEmpty(job.getH5link())) {
            view.getContext().startActivity(
                    JobDetailActivity.newNormalIntent(
                            view.getContext(),
                            adapter.getItem(position).getId(),
                            "app_opportunity_search"));
        }else {
            view.getContext().startActivity(
                    WebViewActivity.newJobIntent(
                            view.getContext(),
                            job,
                            "share_wechat"));
        }
    }
}
