/*
 * Background loop that lowers the activity's countdown once per second while the activity is
 * active, posting each new value to the UI. At the end it posts a label reset and resets the
 * counter.
 */
package com.sysanor.main.ui.account;

final class RegistCountdownRunnable implements Runnable {
    final ActivityRegist activity;

    RegistCountdownRunnable(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing active ends the loop early. For example, a countdown of 60 gives 60 ticks,
        // showing 59 down to 0.
        while (this.activity.countdown > 0 && this.activity.active) {
            --this.activity.countdown;
            this.activity.handler.post(new RegistCountdownTickRunnable(this));

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        this.activity.handler.post(new CountdownResetRunnable(this));
        ActivityRegist.resetCountdown(this.activity);
    }
}
