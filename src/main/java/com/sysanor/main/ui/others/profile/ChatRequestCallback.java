/*
 * NetworkCallback bound to a UserPicsFragment; neither onSuccess nor onFailure acts on its
 * arguments, so a request using it gives the user no feedback.
 */
package com.sysanor.main.ui.others.profile;

import com.sysanor.main.api.NetworkCallback;
import com.sysanor.main.api.NetworkHelp.TYPE;

import java.util.Map;

final class ChatRequestCallback implements NetworkCallback {

	final UserPicsFragment owner;

	ChatRequestCallback(UserPicsFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object data, TYPE type, Map<String, String> additional) {
	}

	@Override
	public final void onFailure(String message, TYPE type) {
	}
}
