/*
 * Gson type token for a BaseResponse wrapping ModelJobPosted; subclassing keeps the generic type
 * argument available at runtime.
 */
package com.sysanor.main.job.detail;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJobPosted;

final class JobPostedTypeToken extends TypeToken<BaseResponse<ModelJobPosted>> {
    
    final MyPostedJobsFragment fragment;
        
    JobPostedTypeToken(MyPostedJobsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
