/*
 * Sends any Volley network error to the activity's save-failure path with a null message, so the
 * error's own details are never shown.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ConsumationErrorListener implements Response.ErrorListener {
    final ActivityConsumation activity;

    ConsumationErrorListener(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActivityConsumation.onSaveFailed(this.activity, null);
    }
}
