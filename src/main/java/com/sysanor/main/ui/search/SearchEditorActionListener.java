/*
 * Starts a people search when the keyboard sends its search action or an Enter key.
 */
package com.sysanor.main.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 *         点击搜索按钮（回车）事件监听，开始搜索
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final PeopleSearchFragment owner;

	SearchEditorActionListener(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
										KeyEvent event) {
		// Both down and up Enter events are consumed, but only ACTION_DOWN, or an IME action with
		// no key event, triggers the search, so one press searches once.
		if (EditorInfo.IME_ACTION_SEARCH == actionId || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				PeopleSearchFragment.search(owner);
			}
			return true;
		}
		return false;
	}
}
