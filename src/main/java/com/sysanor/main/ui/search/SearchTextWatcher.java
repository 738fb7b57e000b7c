package com.sysanor.main.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final SearchResultFragment outer;

    SearchTextWatcher(SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // count is the number of characters just inserted. The clear button is shown while the field
        // holds text and hidden when it is empty.
        if (charSequence.length() == 0)
            outer.clearButton.setVisibility(View.INVISIBLE);
        else
            outer.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
