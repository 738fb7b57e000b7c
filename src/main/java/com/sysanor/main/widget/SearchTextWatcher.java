/*
 * Text watcher for SearchBar's edit text. Only afterTextChanged has a body: it reads the search
 * field's current text rather than the Editable passed in, and returns early when that text is
 * empty.
 */
package com.sysanor.main.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final SearchBar searchBar;

    /**
     * The watcher when the text in the editor changed
     */
    SearchTextWatcher(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(this.searchBar.searchEditText.getText().toString())) {
            return;
        }
    }
}
