/*
 * Gson TypeToken subclass that records the full generic type BaseResponse<ModelUserMinis>. Its
 * getType() supplies the type to the friends GsonRequest. The response listener then relies on
 * that type when it casts the parsed object.
 */
package com.sysanor.main.profile.friends;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUserMinis;

final class FriendsListType extends TypeToken<BaseResponse<ModelUserMinis>> {

	final FriendsFragment fragment;

	FriendsListType(FriendsFragment fragment) {
		this.fragment = fragment;
	}
}
