/*
 * Handles the Delete choice in an applied-job list dialog. It logs a delete event, then asks
 * JobApi.cancelScard to cancel the chosen JobApplyAssistant by its id. The reply goes to
 * JobApplyRemoveCallback, which can reach both the activity and the entry through this listener.
 */
package com.sysanor.main.job;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.model.JobApplyAssistant;

final class ApplyJobDeleteClickListener implements DialogInterface.OnClickListener {
    final ApplyJobAssistantActivity activity;
    final JobApplyAssistant assistant;

    ApplyJobDeleteClickListener(ApplyJobAssistantActivity activity, JobApplyAssistant assistant) {
        this.activity = activity;
        this.assistant = assistant;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        TCAgent.onEvent(this.activity, "hongbao_jobs",
                "delete_my_hongbao_jobs");
        // The dialog offers only one item, so `which` is ignored and any choice cancels.
        JobApi.cancelScard(this.activity,
                this.assistant.getId(), new JobApplyRemoveCallback(this));
    }
}
