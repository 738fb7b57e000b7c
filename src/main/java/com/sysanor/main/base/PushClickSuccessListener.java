/*
 * Success callback for the push click report: ignores the response, logs one debug line.
 */
package com.sysanor.main.base;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;

/*default*/ final class PushClickSuccessListener implements Response.Listener {

    @Override
    public final void onResponse(Object response) {
        LogUtil.debug("push 点击上报成功");
    }
}
