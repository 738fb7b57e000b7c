/*
 * Handles a login reply when no progress dialog is shown. On code 1 it saves the user id, mobile
 * and login flag, binds the push alias and finishes with RESULT_OK. On code -1 it toasts the
 * server's message.
 */
package com.sysanor.main.ui.account;

import android.app.Activity;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;
import com.sysanor.main.push.PushAliasManager;
import com.sysanor.main.util.ToastUtil;

final class LoginNoDialogResultListener implements Response.Listener {
    final ActivityLogin activity;

    LoginNoDialogResultListener(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse response = ( BaseResponse ) result;
        if (1 == response.getCode()) {
            ToastUtil.show("登录成功");
            this.activity.setResult(Activity.RESULT_OK);
            AccountPrefs prefs = AccountPrefs.getInstance();
            // Appending an empty string turns the numeric user id into the String that the prefs
            // store.
            prefs.setCurrentUserId(((RegistUser) response.getData()).getCurrent_user_id() + "");
            prefs.setUid(((RegistUser) response.getData()).getMobile());
            prefs.setLogin(true);
            PushAliasManager.bindAlias(this.activity);
            this.activity.finish();
        }

        // Codes other than 1 and -1 give no feedback at all.
        if (-1 == response.getCode()) {
            ToastUtil.show(response.getMessage());
        }

    }
}
