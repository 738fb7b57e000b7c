package com.sysanor.main.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class SearchEditorActionListener2 implements OnEditorActionListener {

    final SearchResultFragment outer;

    SearchEditorActionListener2(final SearchResultFragment outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. Returning true tells the framework the
        // action was handled.
        if (3 == actionId || (keyEvent != null && 66 == keyEvent.getKeyCode())) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                SearchResultFragment.triggerSearch(outer);
            }
            return true;
        }
        return false;
    }
}
