/*
 * Volley success listener for UserProfileFragment's page request: with code 1 it stores the
 * ModelMyPage payload in myPage and calls bindPage, and in every case it then dismisses the
 * progress indicator.
 */
package com.sysanor.main.ui.others.profile;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPage;

final class MyPageListener implements Response.Listener {

	final UserProfileFragment owner;

	MyPageListener(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(Object response) {

		BaseResponse<ModelMyPage> myPage = (BaseResponse<ModelMyPage>) response;
		if (myPage.getCode() == 1) {
			owner.myPage = myPage.getData();
			UserProfileFragment.bindPage(owner);
		}

		// Kept outside the code check so that a non-success response also ends the loading state.
		owner.dismissProgress();
	}
}
