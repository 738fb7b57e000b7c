/*
 * Runnable that, when run, fetches the InputMethodManager through the EditText's context and shows
 * or hides the keyboard according to the show flag fixed at construction.
 */
package com.sysanor.main.ui.account;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SoftInputToggler implements Runnable {
    final ActivityConsumation activity;
    final EditText editText;
    final boolean show;

    SoftInputToggler(ActivityConsumation consumation, EditText text, boolean show) {
        activity = consumation;
        editText = text;
        this.show = show;
    }

    @Override
    public final void run() {
        // The service is looked up on each run rather than cached, through the EditText's own
        // context.
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Either shows the keyboard or hides it from the edit text's window
        if (show) {
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
