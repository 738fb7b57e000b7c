/*
 * Handles a failed complaint request by showing a network-instability toast when an error object
 * is present. The activity stays open, so the user can send again.
 */
package com.sysanor.main.ui.others.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.util.ToastUtil;

final class ComplaintErrorListener implements Response.ErrorListener {
    final ActivityComplaint complaint;

    ComplaintErrorListener(ActivityComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (null != volleyError) {
            ToastUtil.show("网络不稳定...");
        }
    }
}
