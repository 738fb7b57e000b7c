/*
 * Volley success callback for a push report request. It only logs a fixed message and never reads
 * the response.
 */
package com.sysanor.main.push;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;

final class PushSuccessListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        LogUtil.log("push 上报成功");
    }
}
