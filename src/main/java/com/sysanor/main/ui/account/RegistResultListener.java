/*
 * Handles the registration reply. It closes the progress dialog; then on code 1 it opens the
 * profile screen, finishes without animation and stores the user id and mobile. Any other code
 * toasts the server's message.
 */
package com.sysanor.main.ui.account;

import android.app.ProgressDialog;
import android.content.Intent;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;
import com.sysanor.main.util.ToastUtil;

final class RegistResultListener implements Response.Listener {
    final ActivityRegist activity;
    final ProgressDialog dialog;

    RegistResultListener(ActivityRegist activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse response = ( BaseResponse ) result;
        // The dialog is dismissed before the code is checked, so the dialog passed in must be
        // non-null.
        this.dialog.dismiss();
        if (1 == response.getCode()) {
            this.activity.startActivity(new Intent(this.activity, ActivityConsumation.class));
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.no_action, R.anim.no_action);
            // The prefs are written after finish, which still runs because finish only schedules
            // the close. The login flag is left for the profile submit step.
            AccountPrefs.getInstance().setCurrentUserId(((RegistUser) response.getData()).getCurrent_user_id() + "");
            AccountPrefs.getInstance().setUid(((RegistUser) response.getData()).getMobile());
        } else {
            ToastUtil.show(response.getMessage());
        }
    }
}
