/*
 * Success listener for the encounter consultation log request; it casts the reply to BaseResponse
 * and only reads its code.
 */
package com.sysanor.main.api;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;

final class EncounterLogListener implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
        BaseResponse<Object> reply = (BaseResponse<Object>) response;
        int code = reply.getCode();
    }
}
