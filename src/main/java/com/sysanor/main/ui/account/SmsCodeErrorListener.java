/*
 * Volley error handler for the captcha request that shows one fixed failure toast, whatever the
 * VolleyError holds.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class SmsCodeErrorListener implements Response.ErrorListener {
    final ActivityFindPsw activity;

    SmsCodeErrorListener(ActivityFindPsw activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ToastUtil.show("请求不成功");
    }
}
