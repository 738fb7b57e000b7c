/*
 * Throttles editor actions on a SearchBar's field and shows a toast when a search is submitted
 * with blank text while a SearchListener is set.
 */
package com.sysanor.main.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.sysanor.main.R;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchBar searchBar;

	SearchEditorActionListener(SearchBar searchBar) {
		this.searchBar = searchBar;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		final long currentTime = System.currentTimeMillis();
		// The timestamp is reset even on a rejected action, so repeats under one second apart keep
		// being dropped.
		if (currentTime - searchBar.lastActionTime < 1000) {
			searchBar.lastActionTime = currentTime;
			return false;
		}
		searchBar.lastActionTime = currentTime;
		boolean isActionSearch = false;
		// IME_NULL covers the hardware Enter key.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			isActionSearch = true;
		}
		if ((isActionSearch == true) && (searchBar.listener != null)) {
			if (TextUtils.isEmpty(searchBar.searchEditText.getText()
					.toString().trim())) {
				Toast.makeText(this.searchBar.getContext(),
						R.string.search_input_null_notic, Toast.LENGTH_LONG)
						.show();
			}
		}
		// The action is always left unconsumed.
		return false;
	}
}
