/*
 * Gson TypeToken that captures BaseResponse<ModelMyPage> so the generic data type survives erasure
 * when the page response is parsed; it keeps its UserProfileFragment.
 */
package com.sysanor.main.ui.others.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPage;

final class MyPageResponseType extends TypeToken<BaseResponse<ModelMyPage>> {

	final UserProfileFragment owner;

	MyPageResponseType(UserProfileFragment owner) {
		this.owner = owner;
	}
}
