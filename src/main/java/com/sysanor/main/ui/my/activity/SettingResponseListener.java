/*
 * Success callback that casts the reply to BaseResponse and reads its code without acting on it,
 * so no reply changes any state.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;

final class SettingResponseListener implements Response.Listener {
    final ActivitySetting activity;

    SettingResponseListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        ((BaseResponse) response).getCode();
    }
}
