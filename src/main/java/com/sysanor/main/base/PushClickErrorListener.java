/*
 * Error callback for the push click report: writes one debug line and ignores the error itself.
 */
package com.sysanor.main.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;

/*default*/ final class PushClickErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        LogUtil.debug("push 点击上报失败");
    }
}
