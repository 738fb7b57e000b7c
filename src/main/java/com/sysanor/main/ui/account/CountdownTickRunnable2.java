package com.sysanor.main.ui.account;

/**
 * UI-thread tick: shows the remaining seconds and keeps the resend label unclickable.
 */
final class CountdownTickRunnable2 implements Runnable {
    final CountdownRunnable2 countdown;

    CountdownTickRunnable2(CountdownRunnable2 countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        this.countdown.activity.sendCodeText.setText("再次获取(" + this.countdown.activity.countdown + ")");
        this.countdown.activity.sendCodeText.setClickable(false);
    }
}
