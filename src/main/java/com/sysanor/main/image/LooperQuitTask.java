package com.sysanor.main.image;

import android.os.Looper;

/**
 * Ends the message loop of the thread that runs it, so a save thread stops once its toast is done.
 */
final class LooperQuitTask implements Runnable {

    @Override
    public final void run() {
        Looper.myLooper().quit();
    }
}
