/*
 * Runs when the payment-result dialog closes and routes the user by the fragment's dialogAction:
 * give-up opens job posting, go-to-tab opens the search tab, and any other value adds nothing.
 * Each path then posts a JOB_WXPAY_SUCCESS event and finishes the fragment.
 */
package com.sysanor.main.job.detail;

import android.content.DialogInterface;
import android.content.Intent;

import com.sysanor.main.AppEnvironment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;

import de.greenrobot.event.EventBus;

final class PayDialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    final JobRedPacketFragment fragment;

    PayDialogDismissListener(JobRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (JobRedPacketFragment.ACTION_GIVE_UP == this.fragment.dialogAction) {
            JobPostLauncher.startPost(this.fragment.getActivity());
        } else if (JobRedPacketFragment.ACTION_GO_TO_TAB == this.fragment.dialogAction) {
            AppEnvironment.bottomBarType = BottomBarType.SEARCH;

            AppEnvironment.pendingCount = 1;
            Intent intent = ActivityTab.createIntentWithPushUuid(this.fragment.getActivity(), null);

            // CLEAR_TOP with SINGLE_TOP brings an existing ActivityTab to the front and clears the
            // activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            this.fragment.startActivity(intent);
        }

        // This line is also reached when the dialog closes without either button, because
        // PayResultCallback set dialogAction to ACTION_NONE before showing it.
        EventBus.getDefault().post(new EventAction(EventType.JOB_WXPAY_SUCCESS));

        this.fragment.finish();
    }
}
