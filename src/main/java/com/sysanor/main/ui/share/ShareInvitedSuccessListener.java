/*
 * Turns a parsed BaseResponse<ShareInvitedModel> into ApiCallback calls: code 1 sends getData() to
 * onSuccess, any other code sends the code and message to onError; a null callback drops the
 * result.
 */
package com.sysanor.main.ui.share;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareInvitedModel;

final class ShareInvitedSuccessListener implements Response.Listener<BaseResponse<ShareInvitedModel>> {
	final ApiCallback callback;
	
	ShareInvitedSuccessListener(ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResponse(BaseResponse<ShareInvitedModel> response) {
		if(response.getCode() == 1) {
			if(callback != null) {
				callback.onSuccess(response.getData());
			}
		} else if(callback != null) {
			callback.onError(response.getCode(), response.getMessage());
		}
	}

}
