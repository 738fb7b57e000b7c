/*
 * Volley error callback for a push report request. It only logs a fixed failure message and
 * ignores the error details.
 */
package com.sysanor.main.push;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

final class PushErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.log("push 上报失败");
    }
}
