/*
 * Puts the given text into the captcha input. As a Runnable it can be posted to the UI thread from
 * other code.
 */
package com.sysanor.main.ui.account;

final class SetTextRunnable implements Runnable {
    final ActivityRegist activity;
    final String text;

    SetTextRunnable(ActivityRegist activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        this.activity.captchaInput.setText(this.text);
    }
}
