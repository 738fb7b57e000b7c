/*
 * Volley error listener that ignores every failure, so requests using it fail without any message
 * to the user.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RegistEmptyErrorListener implements Response.ErrorListener {
    final ActivityRegist activity;

    RegistEmptyErrorListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
