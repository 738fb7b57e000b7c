/*
 * Volley success listener for UserPicsFragment that reads the response as a BaseResponse of Pic
 * and writes a debug log only when its code is 1; other codes are silently ignored.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Pic;

final class LikeSuccessListener implements Response.Listener {

	final UserPicsFragment owner;

	LikeSuccessListener(UserPicsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(Object response) {

		BaseResponse<Pic> feedback = (BaseResponse<Pic>) response;
		if (1 == feedback.getCode()) {
			LogUtil.debug("点赞了");
		}
	}
}
