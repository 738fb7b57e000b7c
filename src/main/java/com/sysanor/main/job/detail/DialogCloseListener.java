/*
 * Click handler for the result dialog's jump button: it stores ACTION_GO_TO_TAB on the fragment
 * and dismisses the dialog, so the dialog's dismiss listener does the navigation.
 */
package com.sysanor.main.job.detail;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements android.view.View.OnClickListener {

    final JobRedPacketFragment fragment;
    final Dialog dialog;

    DialogCloseListener(JobRedPacketFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialogAction = com.sysanor.main.job.detail.JobRedPacketFragment.ACTION_GO_TO_TAB;
        this.dialog.dismiss();
    }
}
