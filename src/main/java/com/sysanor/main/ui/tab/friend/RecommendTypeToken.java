/*
 * Supplies the BaseResponse<ModelContacts> type that Gson needs to parse the recommended-friends
 * reply, matching the cast in RecommendSuccessListener.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelContacts;

final class RecommendTypeToken extends TypeToken<BaseResponse<ModelContacts>> {
	final InviteContactsFragment owner;

	RecommendTypeToken(InviteContactsFragment owner) {
		this.owner = owner;
	}
}
