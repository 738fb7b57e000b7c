/*
 * Captures the generic type BaseResponse<Boolean> so Gson can parse invite replies into the shape
 * that InviteSuccessListener casts to.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class BooleanTypeToken extends TypeToken<BaseResponse<Boolean>> {
	final PhoneContactsAdapter owner;

	BooleanTypeToken(PhoneContactsAdapter owner) {
		this.owner = owner;
	}
}
