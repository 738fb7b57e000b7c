/*
 * Handles a login reply made from the registration screen. On code 1 it saves the user id, mobile
 * and login flag and finishes; on code -1 it toasts the server's message.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;
import com.sysanor.main.util.ToastUtil;

final class RegistLoginResultListener implements Response.Listener {
    final ActivityRegist activity;

    RegistLoginResultListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse response = ( BaseResponse ) result;
        if (1 == response.getCode()) {
            ToastUtil.show("登录成功");
            // The data is cast to RegistUser, so the reply must be parsed with a RegistUser type
            // token.
            AccountPrefs.getInstance().setCurrentUserId(((RegistUser) response.getData()).getCurrent_user_id() + "");
            AccountPrefs.getInstance().setUid(((RegistUser) response.getData()).getMobile());
            AccountPrefs.getInstance().setLogin(true);
            this.activity.finish();
        }

        if (-1 == response.getCode()) {
            ToastUtil.show(response.getMessage());
        }

    }
}
