package com.sysanor.main.job.detail;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Sends the comment text when the IME action or the key check matches.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {


	final JobDetailFragment owner;


	SearchEditorActionListener(JobDetailFragment jobdetailfragment) {
		owner = jobdetailfragment;
	}


	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyevent){
		boolean flag = false;
		if (i != EditorInfo.IME_ACTION_SEND) {
			flag = false;
			if (keyevent != null) {
				flag = false;
				if (KeyEvent.KEYCODE_ENTER == keyevent.getKeyCode()) {
					flag = true;
				}
			}
		} else {
			flag = true;
		}
		// The text is passed on unchanged, so empty input is sent too.
		if (flag && (keyevent == null || keyevent.getAction() == KeyEvent.ACTION_DOWN)) {
			owner.sendReply(textView.getText().toString());
		}
		// Returning true consumes the event only when the action or Enter key matched; otherwise
		// default handling runs.
		return flag;
	}
}
