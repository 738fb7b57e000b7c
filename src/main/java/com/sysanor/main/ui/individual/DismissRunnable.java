/*
 * Runnable that closes the activity's loading dialog and stops its retry timer.
 */
package com.sysanor.main.ui.individual;

final class DismissRunnable
    implements Runnable
{
    final IndividualCreateActivity activity;

    DismissRunnable(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.loadingDialog != null)
        {
            activity.loadingDialog.dismiss();
            // The timer is cancelled only when a dialog exists; with no dialog, nothing happens.
            activity.cancelRetryTimer();
        }
    }
}
