/*
 * Maps a parsed BaseResponse<ShareStateModel> onto ApiCallback: code 1 delivers getData() to
 * onSuccess, other codes deliver code and server message to onError; nothing happens when the
 * callback is null.
 */
package com.sysanor.main.ui.share;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareStateModel;

final class SharePositionSuccessListener implements Response.Listener<BaseResponse<ShareStateModel>> {
	final ApiCallback callback;
	
	SharePositionSuccessListener(ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResponse(BaseResponse<ShareStateModel> response) {
		if(response.getCode() == 1) {
			if(callback != null) {
				callback.onSuccess(response.getData());
			}
		} else if(callback != null) {
			callback.onError(response.getCode(), response.getMessage());
		}
	}

}
