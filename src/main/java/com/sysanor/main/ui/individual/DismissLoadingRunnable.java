/*
 * Closes the activity's loading dialog and sets the field to null, so a later show builds a new
 * dialog; if the dismiss throws, the error is only logged.
 */
package com.sysanor.main.ui.individual;

final class DismissLoadingRunnable implements Runnable {
    final IndividualBaseActivity activity;

    DismissLoadingRunnable(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog != null) {
            try {
                activity.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.loadingDialog = null;
        }
    }
}
