/*
 * Handles the confirm button of the leave-draft dialog by closing the post screen through
 * finishWithAnimation, which skips the draft check that raised the dialog.
 */
package com.sysanor.main.ui.createFeed;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final CreateFeedActivity activity;

    ExitDialogListener(CreateFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithAnimation();
    }
}
