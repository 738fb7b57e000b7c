/*
 * Shows or hides the soft keyboard for one EditText, as chosen by the flag fixed at construction.
 * As a Runnable it can be posted to run later instead of running at once.
 */
package com.sysanor.main.ui.account;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardToggleRunnable implements Runnable {
    final ActivityConsumation activity;
    final EditText text;
    final boolean show;

    KeyboardToggleRunnable(ActivityConsumation activity, EditText text, boolean show) {
        this.activity = activity;
        this.text = text;
        this.show = show;
    }

    @Override
    public void run() {
        // The input service comes from the field's own context, so the held activity is not needed
        // here.
        InputMethodManager inputManager = ( InputMethodManager ) this.text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.show) {
            // Showing targets the field itself, so a keyboard that is already visible stays
            // visible.
            this.text.requestFocus();
            inputManager.showSoftInput(this.text, 0);
        } else {
            // Hiding goes through the field's window token rather than the field itself, and it
            // does not change focus.
            inputManager.hideSoftInputFromWindow(this.text.getWindowToken(), 0);
        }

    }
}
