/*
 * Opens the job detail screen for a tapped row of the applied-jobs list, with a right-to-left
 * slide.
 */
package com.sysanor.main.job;

import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.R;
import com.sysanor.main.model.JobApplyAssistant;

final class ApplyJobItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyJobAssistantActivity activity;

    ApplyJobItemClickListener(ApplyJobAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        // The item comes from the AdapterView's own adapter, so `position` is used exactly as the
        // list reports it. The job id passed on is the nested job info's id, not the assistant
        // entry's id.
        JobApplyAssistant assistant = (JobApplyAssistant) parent.getAdapter()
                .getItem(position);
        this.activity.startActivity(JobDetailActivity.newNormalIntent(
                this.activity, assistant.getJob_info().getId(),
                "app_profile_page"));
        this.activity
                .overridePendingTransition(R.anim.activity_in_right_left_anim, R.anim.activity_out_left_right_anim);
    }
}
