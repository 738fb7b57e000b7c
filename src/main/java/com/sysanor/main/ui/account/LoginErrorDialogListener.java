/*
 * Volley error handler for login requests shown with a progress dialog. It closes the dialog if
 * one was supplied and toasts a network-instability message.
 */
package com.sysanor.main.ui.account;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class LoginErrorDialogListener implements Response.ErrorListener {
    final ActivityLogin activity;
    final ProgressDialog dialog;

    LoginErrorDialogListener(ActivityLogin activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        // A null error still closes the dialog but shows no toast.
        if (error != null) {
            ToastUtil.show("网络不稳定...");
        }

    }
}
