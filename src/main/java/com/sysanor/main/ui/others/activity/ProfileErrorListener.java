/*
 * On a failed profile request, dismisses the progress indicator that ActivityOtherInfo.onCreate
 * showed and logs the error message. The profile views are left unfilled.
 */
package com.sysanor.main.ui.others.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class ProfileErrorListener implements Response.ErrorListener {
    final ActivityOtherInfo info;

    ProfileErrorListener(ActivityOtherInfo info) {
        this.info = info;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (null != volleyError) {
            this.info.dismissProgress();
        }
        LogUtil.error(volleyError.getMessage());
    }
}
