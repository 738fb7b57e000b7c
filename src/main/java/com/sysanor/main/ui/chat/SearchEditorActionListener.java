/*
 * Starts a search in SearchToChatActivity from the search box's keyboard action.
 */
package com.sysanor.main.ui.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchToChatActivity activity;

    SearchEditorActionListener(SearchToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The keyboard's search action or a hardware Enter starts a search.
        if (EditorInfo.IME_ACTION_SEARCH == actionId
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            // Enter arrives as a down and an up event; only the down one, or an action with no
            // event, submits, so one press searches once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                SearchToChatActivity.submitSearch(activity);
            }
            // Both events are consumed either way.
            return true;
        }
        return false;
    }
}
