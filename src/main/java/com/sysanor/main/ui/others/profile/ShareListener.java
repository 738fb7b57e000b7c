/*
 * ApiCallback that keeps a non-null ShareModel result in UserProfileFragment.shareModel; errors
 * and null results leave any earlier value in place.
 */
package com.sysanor.main.ui.others.profile;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ShareModel;

final class ShareListener implements ApiCallback {

	final UserProfileFragment owner;

	ShareListener(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object result) {

		if (result != null)
			owner.shareModel = (ShareModel) result;
	}

	@Override
	public final void onError(int errorCode, String errorMsg) {
	}
}
