/*
 * Runs the home screen's retry check on this handler's thread. For PRE_REQ_HOMEDATA it requests
 * home data once SlotManager reports slot 4 free or retryCount reaches zero. Otherwise it spends
 * one retry and rearms the one-second timer, so the check repeats until one of those conditions
 * holds.
 */
package com.sysanor.main.ui.individual;

import android.os.Handler;
import android.os.Message;

final class IndividualHandler extends Handler {
    final IndividualBaseActivity activity;

    IndividualHandler(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case IndividualBaseActivity.PRE_REQ_HOMEDATA:
                if (SlotManager.getInstance().isSlotFree(4) || activity.retryCount <= 0) {
                    activity.requestHomeData();
                } else {
                    activity.retryCount--;
                    activity.startRetryTimer();
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
