/*
 * Volley error callback that only logs the error's message through LogUtil when the error is
 * non-null, and shows nothing.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class SettingErrorLogListener implements Response.ErrorListener {
    final ActivitySetting activity;

    SettingErrorLogListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (error != null) {
            LogUtil.log(error.getMessage());
        }
    }

}
