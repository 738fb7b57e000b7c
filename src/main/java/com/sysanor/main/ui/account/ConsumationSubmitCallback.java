/*
 * Final step of registration. It parses the submit reply with Gson, then either marks the account
 * logged in and closes the screen, or toasts the server's message. Transport failures go to the
 * activity's save-failure path.
 */
package com.sysanor.main.ui.account;

import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class ConsumationSubmitCallback extends RequestCallBack<String> {
    final ActivityConsumation activity;

    ConsumationSubmitCallback(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LogUtil.logError(error.getMessage());
        ActivityConsumation.onSaveFailed(this.activity, message);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The progress dialog is dismissed before parsing, so it closes on every HTTP reply that
        // arrives, including replies the server marks as failed.
        if (this.activity.saveDialog != null) {
            this.activity.saveDialog.dismiss();
        }

        BaseResponse response = ( BaseResponse ) ( new Gson() ).fromJson(info.result, ( new SubmitResponseType(this) ).getType());
        // This is the only place shown that sets the login flag after registration;
        // RegistResultListener stores the ids but leaves the flag alone.
        if (response.isSuccess()) {
            AccountPrefs.getInstance().setLogin(true);
            ToastUtil.show("注册成功");
            this.activity.finish();
            // Passing no_action for both sides suppresses the closing animation; it follows finish
            // so it applies to this exit.
            this.activity.overridePendingTransition(R.anim.no_action, R.anim.no_action);
        } else {
            ToastUtil.show(response.getMessage());
        }
    }
}
