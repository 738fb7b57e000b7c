/*
 * Volley success listener for UserProfileFragment that shows the send-success string resource only
 * when the response code is 1; any other code gives no feedback.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class ToastOnSuccessListener implements Response.Listener {

	final UserProfileFragment owner;

	ToastOnSuccessListener(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(Object response) {
		BaseResponse feedback = (BaseResponse) response;
		if (1 == feedback.getCode())
			ToastUtil.show(R.string.label_send_success);
	}
}
