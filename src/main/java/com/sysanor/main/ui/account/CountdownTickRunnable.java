/*
 * Shows the seconds left on the resend label and blocks taps; the count is read when this runs,
 * not when posted.
 */
package com.sysanor.main.ui.account;

final class CountdownTickRunnable implements Runnable {

	final CountdownRunnable runnable;

	CountdownTickRunnable(CountdownRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		runnable.activity.sendCaptchaText.setText("再次获取" + "(" + runnable.activity.countdown + ")");
		runnable.activity.sendCaptchaText.setClickable(false);
	}
}
