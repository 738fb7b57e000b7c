/*
 * Starts the job search from the keyboard's Search action or an Enter key. For Enter it searches
 * only on ACTION_DOWN, so the matching key-up does not search twice. It returns true for both so
 * the event is consumed; any other action returns false.
 */
package com.sysanor.main.ui.job;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Search action listener.
 *
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final JobFilterSearchActivity activity;
    SearchEditorActionListener(JobFilterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Search or Enter
        if (EditorInfo.IME_ACTION_SEARCH == actionId
            || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
            if ((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                this.activity.startSearch();
            }
            return true;
        }

        return false;
    }
}
