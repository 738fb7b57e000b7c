/*
 * Handles the reply to saving one setting. On success it writes the saved value into the held
 * activity's accountPrefs under the given key, converted back to an option index.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class SettingSaveResponseListener implements Response.Listener {
    final ActivitySetting activity;

    /**
     * key names the preference and value is the number as sent; for example, value 3 is stored as
     * 2 and value 1 is stored as 1.
     */
    final String key;
    final int value;

    SettingSaveResponseListener(final ActivitySetting activity, final String key, final int value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResponse(final Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        // Only code 1 writes the preference, and getData must then be non-null for the log line.
        // Code -1 shows the server's message, and other codes do nothing.
        if (1 == baseResponse.getCode()) {
            LogUtil.log(baseResponse.getData().toString());
            // Server values 3 and above are stored one lower locally
            if (value >= 2)
                activity.accountPrefs.setIntPref(key, value - 1);
            else
                activity.accountPrefs.setIntPref(key, value);
        } else if (-1 == baseResponse.getCode()) {
            ToastUtil.show(baseResponse.getMessage());
        }
    }
}
