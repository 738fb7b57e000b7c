/*
 * Opens a job from a discover card. A job with a blank H5 link goes to the native
 * JobDetailActivity with the stored source; otherwise WebViewActivity opens it. Either way the
 * stored context is then cast to Activity to apply a right-slide transition, so it must be an
 * Activity.
 */
package com.sysanor.main.ui.rss;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Job;
import com.sysanor.main.ui.web.WebViewActivity;
import com.sysanor.main.util.StringUtils;

final class JobCardClickListener implements View.OnClickListener {


    final Context context;
    final Job job;
    final String source;

    JobCardClickListener(Context context, Job job, String source) {
        this.context = context;
        this.job = job;
        this.source = source;
    }

    @Override
    public final void onClick(View v) {
        TCAgent.onEvent(context, "view_jobs", "discover");
        // The H5 link alone picks the route; the analytics event above is logged for both routes.
        if (StringUtils.isBlank(job.getH5link())) {
            context.startActivity(JobDetailActivity.newNormalIntent(context, job.getId(), source));
        } else {
            context.startActivity(WebViewActivity.newJobIntent(context, job, "share_wechat"));
        }

        ((Activity) context).overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
    }
}
