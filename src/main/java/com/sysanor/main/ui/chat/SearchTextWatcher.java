/*
 * Only onTextChanged acts; the before and after hooks are empty, so the visibility follows the new
 * text on every edit.
 */
package com.sysanor.main.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the box holds text.
 */
final class SearchTextWatcher implements TextWatcher {
    final SearchToChatActivity activity;

    SearchTextWatcher(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the box is
        // empty.
        activity.clearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
