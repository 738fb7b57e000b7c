/*
 * Gson TypeToken that captures BaseResponse<Pic> so single-picture responses parse with their data
 * type, keeping a reference to its UserPicsFragment.
 */
package com.sysanor.main.ui.others.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Pic;

final class PicResponseType extends TypeToken<BaseResponse<Pic>> {

	final UserPicsFragment owner;

	PicResponseType(UserPicsFragment owner) {
		this.owner = owner;
	}
}
