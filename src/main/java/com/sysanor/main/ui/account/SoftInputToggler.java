package com.sysanor.main.ui.account;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SoftInputToggler implements Runnable {
    final ActivityConsumation activity;
    final EditText editText;
    final boolean show;

    SoftInputToggler(ActivityConsumation consumation, EditText text, boolean flag) {
        activity = consumation;
        editText = text;
        show = flag;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        // Either toggles the keyboard open or hides it from the edit text's window
        if (show) {
            // toggleSoftInput flips the keyboard's current state, so show=true closes a keyboard
            // that is already open.
            inputMethodManager.toggleSoftInput(0, 2);
        } else {
            // A null window token, for a detached edit text, hides nothing.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
