/*
 * When run, looks up the InputMethodManager through the EditText's context and either requests the
 * keyboard for that view or hides it using the view's window token, as fixed by the show flag at
 * construction.
 */
package com.sysanor.main.ui.account;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Behaves exactly like SoftInputToggler: show=true shows the keyboard and false hides it.
 */
final class SoftInputHider implements Runnable {
    final ActivityConsumation activity;
    final EditText editText;
    final boolean show;

    SoftInputHider(ActivityConsumation consumation, EditText text, boolean show) {
        activity = consumation;
        editText = text;
        this.show = show;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // Flags 0 means a plain request; the view generally needs focus for the keyboard to
            // appear.
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            // The window token is null while the view is detached, in which case the hide has no
            // effect.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
