/*
 * Gson type token whose getType() gives BaseResponse<ModelUser>; SearchResultFragment uses it to
 * decode the people tab's responses.
 */
package com.sysanor.main.ui.search;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUser;

final class PeopleResponseType extends TypeToken<BaseResponse<ModelUser>> {
	
	final SearchResultFragment fragment;
	
	PeopleResponseType(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
}
