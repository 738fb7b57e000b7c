/*
 * Runs on the activity's handler after the countdown loop ends, restoring the resend label and
 * making it tappable again.
 */
package com.sysanor.main.ui.account;

final class CountdownFinishRunnable implements Runnable {

	final CountdownRunnable runnable;

	CountdownFinishRunnable(CountdownRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public final void run() {
		runnable.activity.sendCaptchaText.setText("重新发送");
		runnable.activity.sendCaptchaText.setClickable(true);

	}
}
