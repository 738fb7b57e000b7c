/*
 * Volley success listener for NetworkHelp requests. It maps the server's BaseResponse code onto
 * the NetworkCallback, passing the data and sent params on success and the server message
 * otherwise.
 */
package com.sysanor.main.api;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;

import java.util.Map;

final class RequestResponseListener implements Response.Listener {

    final NetworkCallback callback;
    final NetworkHelp.TYPE type;
    final Map params;

    RequestResponseListener(NetworkCallback callback, NetworkHelp.TYPE type, Map params) {
        this.callback = callback;
        this.type = type;
        this.params = params;
    }
    @Override
    public final void onResponse(Object data) {
        BaseResponse response = (BaseResponse) data;
        LogUtil.debug(response.toString());
        // Only code 1 counts as success; for example, code 0 reaches onFailure with getMessage().
        if (response.getCode() == 1) {
            callback.onSuccess(response.getData(), type, params);
        } else {
            callback.onFailure(response.getMessage(), type);
        }
    }
}
