/*
 * Fetches a registration id over xUtils HTTP and stores it in AccountPrefs. Unlike the login
 * variant, it starts nothing afterwards, and failures are only logged.
 */
package com.sysanor.main.ui.account;

import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.model.BaseResponse;

final class RegistRequestCallback extends RequestCallBack<String> {
    final ActivityRegist activity;

    RegistRequestCallback(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The token makes Gson read data as a String, so toString returns that string unchanged.
        String registrationId = ( ( BaseResponse ) ( new Gson() ).fromJson(info.result, ( new RegistCallbackTypeToken(this) ).getType()) ).getData().toString();
        AccountPrefs.getInstance().setRegistrationId(registrationId);
    }

    @Override
    public void onFailure(HttpException error, String message) {
        if (error != null) {
            LogUtil.log(message);
        }

    }
}
