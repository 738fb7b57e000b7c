/*
 * Handles the send-captcha reply: only code 1 shows a success toast, and every other code,
 * including failures, passes silently.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class SmsCodeResponseListener implements Response.Listener {
    final ActivityFindPsw activity;

    SmsCodeResponseListener(ActivityFindPsw activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        if (1 == ((BaseResponse) obj).getCode()) {
            ToastUtil.show("验证码已发送成功");
        }
    }
}
