/*
 * Dialog button handler that dismisses the dialog and then finishes the registration activity,
 * leaving the screen.
 */
package com.sysanor.main.ui.account;

import android.content.DialogInterface;

final class RegistDialogExitListener implements DialogInterface.OnClickListener {
    final ActivityRegist activity;

    RegistDialogExitListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
