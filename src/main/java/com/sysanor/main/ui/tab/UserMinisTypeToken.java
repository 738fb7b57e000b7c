/*
 * Subclass of Gson's TypeToken that captures BaseResponse<ModelUserMinis> for the parse in
 * UserMinisCallBack.
 */
package com.sysanor.main.ui.tab;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUserMinis;

final class UserMinisTypeToken extends
		TypeToken<BaseResponse<ModelUserMinis>> {
	final UserMinisCallBack owner;

	UserMinisTypeToken(UserMinisCallBack owner) {
		this.owner = owner;
	}
}
