/*
 * Background loop for the captcha resend button: each second it decrements the shared countdown
 * and posts a tick, then posts the finish step and resets.
 */
package com.sysanor.main.ui.account;

final class CountdownRunnable implements Runnable {

	final ActivityFindPsw activity;

	CountdownRunnable(ActivityFindPsw activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Stops at zero or once active clears; from 60 that is 60 ticks, the last showing 0.
		while (activity.countdown > 0 && activity.active) {
			activity.countdown--;
			activity.handler.post(new CountdownTickRunnable(this));
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.handler.post(new CountdownFinishRunnable(this));
		ActivityFindPsw.resetCountdown(activity);
	}
}
