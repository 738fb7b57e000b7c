/*
 * Handles the Delete choice in the recruit list dialog. It logs a delete event, then asks
 * JobApi.deleteScard to delete the chosen RecruitAssistant by id. RecruitDeleteCallback uses this
 * listener to reach the activity's adapter and the entry to remove.
 */
package com.sysanor.main.job;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.model.RecruitAssistant;

final class RecruitDeleteClickListener implements DialogInterface.OnClickListener {
    final RecruitAssistantActivity activity;
    final RecruitAssistant assistant;

    RecruitDeleteClickListener(RecruitAssistantActivity activity, RecruitAssistant assistant) {
        this.activity = activity;
        this.assistant = assistant;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        TCAgent.onEvent(this.activity, "hongbao_jobs",
                "delete_my_hongbao_jobs");
        // The dialog has one item, so `which` is ignored.
        JobApi.deleteScard(this.activity,
                this.assistant.getId(), new RecruitDeleteCallback(this));
    }
}
