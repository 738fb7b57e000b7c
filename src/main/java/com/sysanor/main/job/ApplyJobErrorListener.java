package com.sysanor.main.job;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Every network error goes to showDefaultError. The error itself is not inspected.
 */
final class ApplyJobErrorListener implements Response.ErrorListener {
    final ApplyJobAssistantActivity activity;

    ApplyJobErrorListener(ApplyJobAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ApplyJobAssistantActivity.showDefaultError(this.activity);
    }
}
