/*
 * Posted to the UI thread when the resend countdown ends; it restores the resend label and makes
 * the send-code text clickable again.
 */
package com.sysanor.main.ui.account;

final class CountdownResetRunnable implements Runnable {
    final RegistCountdownRunnable countdown;

    CountdownResetRunnable(RegistCountdownRunnable countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        this.countdown.activity.sendCodeText.setText("重新发送");
        this.countdown.activity.sendCodeText.setClickable(true);
    }
}
