/*
 * Gson TypeToken that captures the raw BaseResponse type for parsing responses with no typed data,
 * and keeps its UserProfileFragment.
 */
package com.sysanor.main.ui.others.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class BaseResponseType extends TypeToken<BaseResponse> {

	final UserProfileFragment owner;

	BaseResponseType(UserProfileFragment owner) {
		this.owner = owner;
	}
}
