/*
 * Click handler for the result dialog's try-again button: it stores ACTION_GIVE_UP on the fragment
 * and dismisses the dialog, so the dismiss listener opens the job-post flow.
 */
package com.sysanor.main.job.detail;

import android.app.Dialog;
import android.view.View;

final class DialogGiveUpListener implements android.view.View.OnClickListener {

    final JobRedPacketFragment fragment;
    final Dialog dialog;

    DialogGiveUpListener(JobRedPacketFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        fragment.dialogAction = com.sysanor.main.job.detail.JobRedPacketFragment.ACTION_GIVE_UP;
        this.dialog.dismiss();
    }
}
