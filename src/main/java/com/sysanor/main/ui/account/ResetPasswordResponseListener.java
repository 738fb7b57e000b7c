/*
 * Handles the reset-password reply: code 1 toasts success, opens ActivityLogin and finishes this
 * screen; code -1 toasts the server message; other codes do nothing.
 */
package com.sysanor.main.ui.account;

import android.content.Intent;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class ResetPasswordResponseListener implements Response.Listener {
    final ActivityFindPsw activity;

    ResetPasswordResponseListener(ActivityFindPsw activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast assumes the reply was parsed into a BaseResponse; any other type throws
        // ClassCastException.
        BaseResponse response = (BaseResponse) obj;
        int code = response.getCode();
        if (1 == code) {
            ToastUtil.show("密码已经重新设置,请重新登录");
            activity.startActivity(new Intent(activity, ActivityLogin.class));
            activity.finish();
        }
        if (-1 == code) {
            ToastUtil.show(response.getMessage());
        }
    }
}
