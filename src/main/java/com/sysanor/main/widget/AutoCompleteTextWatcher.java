/*
 * Text watcher attached to an AdvancedAutoCompleteTextView; only afterTextChanged has a body, and
 * it checks the field's own text rather than the Editable passed in.
 */
package com.sysanor.main.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AutoCompleteTextWatcher implements TextWatcher {

	final AdvancedAutoCompleteTextView textView;

	AutoCompleteTextWatcher(AdvancedAutoCompleteTextView textView) {
		this.textView = textView;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		if(TextUtils.isEmpty(this.textView.getText().toString())) {
		}
	}
}
