package com.sysanor.main.ui.account;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key filter; only the search key is consumed and all other keys pass through.
 */
final class RegistKeyListener implements DialogInterface.OnKeyListener {
    final ActivityRegist activity;

    RegistKeyListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consume the search key so it cannot dismiss the dialog
        return KeyEvent.KEYCODE_SEARCH == keyCode;
    }
}
