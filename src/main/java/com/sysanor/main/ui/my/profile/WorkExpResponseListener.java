/*
 * Success listener for saving work experience. On code 1 it reports true to the callback and then
 * shows a success toast; any other code does nothing.
 */
package com.sysanor.main.ui.my.profile;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class WorkExpResponseListener implements Response.Listener {
    final ApiCallback callback;

    WorkExpResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse resp = (BaseResponse) result;
        if (resp.getCode() == 1) {
            callback.onSuccess(Boolean.valueOf(true));
            ToastUtil.show("提交成功");
        }
    }
}
