/*
 * Volley success handler for the captcha request. It toasts a confirmation only on code 1 and
 * gives no feedback for any other code.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class RegistCodeSentListener implements Response.Listener {
    final ActivityRegist activity;

    RegistCodeSentListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse response = ( BaseResponse ) result;
        if (1 == response.getCode()) {
            ToastUtil.show("验证码已发送成功");
        }

    }
}
