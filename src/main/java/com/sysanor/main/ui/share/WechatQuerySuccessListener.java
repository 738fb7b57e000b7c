/*
 * Forwards a query reply to ApiCallback: code 1 sends the untyped getData() payload to onSuccess;
 * any other code sends code and message to onError; a null callback ignores both.
 */
package com.sysanor.main.ui.share;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;

final class WechatQuerySuccessListener implements Response.Listener<BaseResponse> {
	final ApiCallback callback;
	
	WechatQuerySuccessListener(ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResponse(BaseResponse response) {
		if(response.getCode() == 1) {
			if(callback != null) {
				callback.onSuccess(response.getData());
			}
		} else if(callback != null) {
			callback.onError(response.getCode(), response.getMessage());
		}
	}

}
