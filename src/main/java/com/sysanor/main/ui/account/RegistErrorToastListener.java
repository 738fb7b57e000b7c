/*
 * Volley error listener for registration requests without a progress dialog. It toasts a
 * network-instability message for any non-null error and does nothing otherwise.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class RegistErrorToastListener implements Response.ErrorListener {
    final ActivityRegist activity;

    RegistErrorToastListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            ToastUtil.show("网络不稳定...");
        }

    }
}
