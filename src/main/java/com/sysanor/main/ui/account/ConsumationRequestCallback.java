/*
 * xUtils HTTP callback that only logs: the response body on success, and the message on failure
 * when an exception is present. It changes no activity state.
 */
package com.sysanor.main.ui.account;

import com.seldeno.lib.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class ConsumationRequestCallback extends RequestCallBack<String> {
    final ActivityConsumation activity;

    ConsumationRequestCallback(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        LogUtil.log(info.result);
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // A failure with a null exception is not logged.
        if (error != null) {
            LogUtil.log(message);
        }

    }
}
