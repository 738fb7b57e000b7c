/*
 * Starts a search in the result fragment when the keyboard's search action fires or Enter is
 * pressed.
 */
package com.sysanor.main.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class ResultEditorActionListener implements OnEditorActionListener {

    final SearchResultFragment outer;

    ResultEditorActionListener(final SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Returning true tells the framework the action was handled.
        if (EditorInfo.IME_ACTION_SEARCH == actionId || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            // Enter sends both a down and an up event, so only the down event searches; a null
            // event is the plain IME action.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                SearchResultFragment.triggerSearch(outer);
            }
            // The Enter up event is still reported as handled.
            return true;
        }
        return false;
    }
}
