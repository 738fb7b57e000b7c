/*
 * Dialog click listener whose onClick ignores the dialog, the pressed index and the held
 * ActivitySetting, and does nothing.
 */
package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final ActivitySetting activity;

    DialogCancelListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //noop
    }
}
