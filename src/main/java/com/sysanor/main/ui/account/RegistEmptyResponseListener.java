/*
 * Volley success listener that ignores the response, for registration requests whose reply needs
 * no handling.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;

final class RegistEmptyResponseListener implements Response.Listener {
    final ActivityRegist activity;

    RegistEmptyResponseListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
    }
}
