package com.sysanor.main.ui.account;

/**
 * Runs on the UI thread to show the current countdown in the send-code label and keep the label
 * unclickable until the countdown ends.
 */
final class RegistCountdownTickRunnable implements Runnable {
    final RegistCountdownRunnable countdown;

    RegistCountdownTickRunnable(RegistCountdownRunnable countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        this.countdown.activity.sendCodeText.setText("再次获取(" + this.countdown.activity.countdown + ")");
        this.countdown.activity.sendCodeText.setClickable(false);
    }
}
