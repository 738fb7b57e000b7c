/*
 * Captures the generic type BaseResponse<JobApplyAssistantList> so Gson can parse the applied-jobs
 * reply; nothing here uses the activity field.
 */
package com.sysanor.main.job;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.JobApplyAssistantList;

final class ApplyJobResponseType extends TypeToken<BaseResponse<JobApplyAssistantList>> {
    final ApplyJobAssistantActivity activity;

    ApplyJobResponseType(ApplyJobAssistantActivity activity) {
        this.activity = activity;
    }
}
