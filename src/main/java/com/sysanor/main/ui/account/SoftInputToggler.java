package com.sysanor.main.ui.account;

import android.content.Context;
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
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Either shows the keyboard or hides it from the edit text's window
        if (show) {
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            // A null window token, for a detached edit text, hides nothing.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
