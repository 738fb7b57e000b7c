/*
 * Fetches a registration id over xUtils HTTP and stores it in AccountPrefs, then continues the
 * login with the activity's loginSource. Failures are only logged and do not continue the login.
 */
package com.sysanor.main.ui.account;

import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.model.BaseResponse;

final class LoginRequestCallback extends RequestCallBack<String> {
    final ActivityLogin activity;

    LoginRequestCallback(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The token makes Gson read data as a String, so toString returns that string unchanged.
        BaseResponse response = ( new Gson() ).fromJson(info.result, ( new LoginCallbackTypeToken(this) ).getType());
        String registrationId = response.getData().toString();

        AccountPrefs.getInstance().setRegistrationId(registrationId);
        // The id is stored first, so it is already in AccountPrefs when openLogin runs.
        activity.openLogin(this.activity.loginSource);

    }

    @Override
    public void onFailure(HttpException error, String message) {
        if (error != null) {
            LogUtil.log(message);
        }

    }
}
