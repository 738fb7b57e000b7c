/*
 * Volley error handler for bindWechat that reports any failure to an optional ApiCallback as code
 * -1.
 */
package com.sysanor.main.ui.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.api.ApiCallback;

final class WechatBindErrorListener implements Response.ErrorListener {
	final ApiCallback callback;
	
	WechatBindErrorListener(ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if(callback != null) {
			// Falls back to "volleyError" when the error has no cause, otherwise passes the
			// cause's message, which may itself be null.
			callback.onError(-1, error.getCause() == null ? "volleyError" : error.getCause().getMessage());
		}
	}

}
