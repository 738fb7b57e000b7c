/*
 * ApiCallback that stores a non-null IndividualHasHome result in UserProfileFragment.homeInfo and
 * then has the fragment show it; a null result or an error leaves the fragment unchanged.
 */
package com.sysanor.main.ui.others.profile;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.IndividualHasHome;

final class HomeInfoListener implements ApiCallback {

	final UserProfileFragment owner;

	HomeInfoListener(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object result) {
		if (result != null) {
			owner.homeInfo = (IndividualHasHome) result;
			UserProfileFragment.showIndividualHome(owner, owner.homeInfo);
		}
	}

	@Override
	public final void onError(int errorCode, String errorMsg) {

	}
}
