/*
 * Forwards events from PostJobFragment's label cells: selecting the item with index 2 opens the
 * label dialog, and onResult callbacks are ignored.
 */
package com.sysanor.main.job.detail;

import android.view.View;

import com.sysanor.main.job.entity.IndexedKey;
import com.sysanor.main.job.request.JobSelectionCallback;

final class JobLabelEventListener implements JobSelectionCallback {

    final PostJobFragment owner;

    JobLabelEventListener(PostJobFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean isSuccess, String info, View clickView) {
    }

    @Override
    public final void onItemSelected(IndexedKey item) {
        // Every index other than 2 falls through and does nothing.
        switch (item.index) {
            case 2:
                owner.showLabelDialog();
                break;
            default:
        }
    }
}
