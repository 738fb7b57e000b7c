/*
 * Volley error listener that toasts a fixed request-failed message for every error, including a
 * null one, because it never inspects the error.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class RegistRequestFailedListener implements Response.ErrorListener {
    final ActivityRegist activity;

    RegistRequestFailedListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show("请求不成功");
    }
}
