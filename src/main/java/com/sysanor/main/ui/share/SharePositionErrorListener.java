/*
 * Volley error handler for the normal-position share that passes failures to an optional
 * ApiCallback with code -1.
 */
package com.sysanor.main.ui.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.api.ApiCallback;

final class SharePositionErrorListener implements Response.ErrorListener {
	final ApiCallback callback;
	
	SharePositionErrorListener(ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		if(callback != null) {
			// The message is the cause's message, or "volleyError" when the error has no cause; a
			// null callback makes this a no-op.
			callback.onError(-1, error.getCause() == null ? "volleyError" : error.getCause().getMessage());
		}
	}

}
