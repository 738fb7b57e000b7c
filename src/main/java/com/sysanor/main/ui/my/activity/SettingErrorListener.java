/*
 * Volley error callback that shows a fixed network toast for any non-null VolleyError and stays
 * silent when the error is null.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class SettingErrorListener implements Response.ErrorListener {
    final ActivitySetting activity;

    SettingErrorListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (error != null) {
            ToastUtil.show("网络不稳定...");
        }
    }
}
