package com.sysanor.main.ui.others.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelPics;

final class PicsResponseType extends TypeToken<BaseResponse<ModelPics>> {

	final UserProfileFragment2 owner;

	PicsResponseType(UserProfileFragment2 owner) {
		this.owner = owner;
	}
}
