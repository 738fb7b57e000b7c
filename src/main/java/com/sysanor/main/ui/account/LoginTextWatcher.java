/*
 * Keeps the login button's selected state tied to whether the account field has text.
 */
package com.sysanor.main.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {

	final ActivityLogin activity;

	LoginTextWatcher(ActivityLogin activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(activity.accountInput.getText())) {
			activity.loginButton.setSelected(false);
		} else {
			activity.loginButton.setSelected(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Deselects before each change; onTextChanged and afterTextChanged then reselect from the
		// account field's current text, whichever field this watcher is attached to.
		activity.loginButton.setSelected(false);
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.loginButton.setSelected(!TextUtils.isEmpty(activity.accountInput.getText()));
	}
}
