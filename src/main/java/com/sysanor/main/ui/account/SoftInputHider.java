package com.sysanor.main.ui.account;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Behaves exactly like SoftInputToggler: show=true toggles the keyboard and false hides it.
 */
final class SoftInputHider implements Runnable {
    final ActivityConsumation activity;
    final EditText editText;
    final boolean show;

    SoftInputHider(ActivityConsumation consumation, EditText text, boolean flag) {
        activity = consumation;
        editText = text;
        show = flag;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (show) {
            // This toggles rather than shows, so an open keyboard gets closed.
            inputMethodManager.toggleSoftInput(0, 2);
        } else {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
