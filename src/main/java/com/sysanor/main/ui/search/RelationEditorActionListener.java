package com.sysanor.main.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

final class RelationEditorActionListener implements OnEditorActionListener {
    final RelationshipSearchActivity outer;

    RelationEditorActionListener(RelationshipSearchActivity outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. Returning true tells the framework the
        // action was handled.
        if (3 == actionId || (keyEvent != null && 66 == keyEvent.getKeyCode())) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                outer.search();
            }
            return true;
        }
        return false;
    }
}
