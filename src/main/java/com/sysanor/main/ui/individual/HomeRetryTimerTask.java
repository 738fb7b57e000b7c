/*
 * Fires on the Timer thread and only sends PRE_REQ_HOMEDATA to the activity's handler, which then
 * runs the retry check.
 */
package com.sysanor.main.ui.individual;

import java.util.TimerTask;

final class HomeRetryTimerTask extends TimerTask {
    final IndividualBaseActivity activity;

    HomeRetryTimerTask(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(IndividualBaseActivity.PRE_REQ_HOMEDATA);
    }

}
