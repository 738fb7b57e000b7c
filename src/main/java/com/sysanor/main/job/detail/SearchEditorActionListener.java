package com.sysanor.main.job.detail;

import android.view.KeyEvent;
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
		// 4 is the IME "send" action
		if (i != 4) {
			flag = false;
			if (keyevent != null) {
				flag = false;
				if (66 == keyevent.getKeyCode()) {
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
