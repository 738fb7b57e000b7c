/*
 * Volley error callback whose onErrorResponse does nothing, so a failed request passes without any
 * log or toast.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SettingNoopErrorListener implements Response.ErrorListener {
    final ActivitySetting activity;

    SettingNoopErrorListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        //NoOp
    }
}
