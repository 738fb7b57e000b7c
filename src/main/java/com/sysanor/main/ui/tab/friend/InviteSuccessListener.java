package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

/**
 * Handles an invite reply from PhoneContactsAdapter: it logs the reply and shows a success toast
 * only when the code is 1. Replies with any other code are logged and nothing more.
 */
final class InviteSuccessListener implements Response.Listener {
	final PhoneContactsAdapter owner;

	InviteSuccessListener(PhoneContactsAdapter owner) {
		this.owner = owner;
	}
	@Override
	public final void onResponse(Object response) {
		BaseResponse<Boolean> inviteResponse = (BaseResponse<Boolean>) response;
		LogUtil.debug(inviteResponse.toString());
		if (1 == inviteResponse.getCode()) {
			ToastUtil.show("邀请成功");
		}
	}
}
