/*
 * Volley success listener for the education update. When the response code is 1, it passes the
 * returned education value to the callback; other codes produce no callback at all.
 */
package com.sysanor.main.ui.my.profile;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelEducation;

final class EducationResponseListener implements Response.Listener {
    final ApiCallback callback;

    EducationResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse resp = (BaseResponse) result;
        if (resp.getCode() == 1) {
            // The cast relies on the request having been parsed with EducationResponseType.
            ModelEducation education = (ModelEducation) resp.getData();
            callback.onSuccess(education.getEducation());
        }
    }
}
