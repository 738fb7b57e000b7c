/*
 * Volley error listener for login requests without a progress dialog. It toasts a
 * network-instability message for any non-null error and does nothing otherwise.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class LoginToastErrorListener implements Response.ErrorListener {
    final ActivityLogin activity;

    LoginToastErrorListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            ToastUtil.show("网络不稳定...");
        }

    }
}
