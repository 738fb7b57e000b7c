/*
 * Throttles IME editor actions on an AdvancedAutoCompleteTextView and warns with a toast when a
 * search is submitted with blank text. The timestamp lives on the text view, so the throttle
 * window is shared with anything else there that reads or writes lastQueryTime.
 */
package com.sysanor.main.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.sysanor.main.R;

final class AutoCompleteEditorActionListener implements TextView.OnEditorActionListener {

	final AdvancedAutoCompleteTextView textView;

	AutoCompleteEditorActionListener(AdvancedAutoCompleteTextView textView) {
		this.textView = textView;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Every call, accepted or not, resets lastQueryTime, so a steady stream of actions under
		// one second apart keeps being ignored until a full second passes without one.
		final long currentTime = System.currentTimeMillis();
		if (currentTime - textView.lastQueryTime < 1000) {
			textView.lastQueryTime = currentTime;
			return false;
		}
		textView.lastQueryTime = currentTime;
		boolean isActionSearch = false;
		// IME_NULL is included so that the Enter key on a hardware keyboard counts the same as a
		// soft-keyboard search key.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			isActionSearch = true;
		}
		if ((isActionSearch == true) && (textView.tracker != null)) {
			// Trimming first means input made only of spaces also triggers the toast.
			if (TextUtils.isEmpty(this.textView.getText().toString().trim())) {
				Toast.makeText(this.textView.getContext(),
						R.string.search_input_null_notic, Toast.LENGTH_LONG)
						.show();
			}
		}
		// Returning false leaves the default handling of the action in place, both on the
		// throttled path and here.
		return false;
	}
}
