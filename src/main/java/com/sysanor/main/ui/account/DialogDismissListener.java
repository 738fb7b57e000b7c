/*
 * Dialog button handler that only dismisses the dialog. The registration activity it holds is
 * never touched, so the screen stays open.
 */
package com.sysanor.main.ui.account;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityRegist activity;

    DialogDismissListener(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
