/*
 * Gson type token for BaseResponse<ModelUser>; it lets a request decode a people search result
 * with its generic type kept.
 */
package com.sysanor.main.ui.search;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUser;

final class ModelUserResponseType extends TypeToken<BaseResponse<ModelUser>> {
	
	final PeopleSearchFragment owner;
	
	ModelUserResponseType(PeopleSearchFragment owner) {
		this.owner = owner;
	}
}
