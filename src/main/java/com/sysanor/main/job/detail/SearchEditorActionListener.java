/*
 * Sends the comment box text through sendReply when the keyboard's Send action or an Enter key
 * event arrives.
 */
package com.sysanor.main.job.detail;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {


	final JobDetailFragment owner;


	SearchEditorActionListener(JobDetailFragment fragment) {
		owner = fragment;
	}


	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event){
		boolean matched = false;
		if (actionId != EditorInfo.IME_ACTION_SEND) {
			matched = false;
			if (event != null) {
				matched = false;
				if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
					matched = true;
				}
			}
		} else {
			matched = true;
		}
		// Enter fires both down and up events, so only ACTION_DOWN, or a Send action with no
		// event, triggers sending; one press sends once.
		if (matched && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
			owner.sendReply(textView.getText().toString());
		}
		// Returning true consumes the event only when the action or Enter key matched; otherwise
		// default handling runs.
		return matched;
	}
}
