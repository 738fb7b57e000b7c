/*
 * Writes a given code into the activity's captcha field, posted so it runs on the activity's
 * handler.
 */
package com.sysanor.main.ui.account;

final class FindPswTextRunnable implements Runnable {

	final ActivityFindPsw activity;
	final String text;

	FindPswTextRunnable(ActivityFindPsw activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		activity.captchaInput.setText(text);
	}
}
