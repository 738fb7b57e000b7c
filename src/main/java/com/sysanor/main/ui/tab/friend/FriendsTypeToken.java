/*
 * Supplies the BaseResponse<ModelFrineds> type that Gson needs to parse the fan-list replies
 * requested by FansFragment.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

final class FriendsTypeToken extends TypeToken<BaseResponse<ModelFrineds>> {
	 final FansFragment owner;

	FriendsTypeToken(FansFragment owner) {
		this.owner = owner;
	}
}
