/*
 * Supplies the raw BaseResponse type for parsing the contacts upload reply, so its data field is
 * not bound to any model class.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class ContactsTypeToken extends TypeToken<BaseResponse> {
	final InviteContactsFragment owner;

	ContactsTypeToken(InviteContactsFragment owner) {
		this.owner = owner;
	}
}
