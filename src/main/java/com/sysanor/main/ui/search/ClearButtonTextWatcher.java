package com.sysanor.main.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 *         输入搜索内容是否显示清除按钮
 */
final class ClearButtonTextWatcher implements TextWatcher {

	final PeopleSearchFragment owner;

	ClearButtonTextWatcher(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The button is hidden only when the field holds no text after the change.
		if (0 == s.length()) {
			owner.clearButton.setVisibility(View.INVISIBLE);
		} else {
			owner.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
