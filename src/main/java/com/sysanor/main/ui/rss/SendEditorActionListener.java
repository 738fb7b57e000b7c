package com.sysanor.main.ui.rss;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SendEditorActionListener implements TextView.OnEditorActionListener {
	SendEditorActionListener(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean actionFlag = false;
		// For IME_ACTION_SEND, text is sent at once. Otherwise an Enter key event is
		// required. With no event, nothing is sent.
		if(actionId != EditorInfo.IME_ACTION_SEND)
		{
			if(event == null) 
			{
				return actionFlag;
			}
			else if(KeyEvent.KEYCODE_ENTER != event.getKeyCode()) 
			{
				return actionFlag;
			}
			else if(event.getAction() != KeyEvent.ACTION_DOWN)
			{
				return true;
			}
		}
		ActivityFeedDetail.submitComment(this.activity, view.getText().toString());
		actionFlag = true;
		// Returning true marks the editor action as handled.
		return actionFlag;
	}

	final ActivityFeedDetail activity;
}
