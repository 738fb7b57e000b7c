/*
 * Gson TypeToken that captures BaseResponse<ModelPics> so the picture-list response parses with
 * its generic type; it keeps its UserPicsFragment.
 */
package com.sysanor.main.ui.others.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelPics;

final class PicsResponseType extends TypeToken<BaseResponse<ModelPics>> {

	final UserPicsFragment owner;

	PicsResponseType(UserPicsFragment owner) {
		this.owner = owner;
	}
}
