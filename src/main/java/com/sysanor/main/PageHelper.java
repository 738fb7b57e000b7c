package com.sysanor.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

/**
 * Tells a page when the screen comes on: registers a ScreenReceiver for screen on and off with
 * the activity, which hands screen-on to the listener.
 */
public final class PageHelper {

	ScreenListener screenListener;

	public PageHelper(FragmentActivity activity) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		activity.registerReceiver(new ScreenReceiver(this, (byte) 0), filter);
	}

	public void setScreenListener(ScreenListener listener) {
		this.screenListener = listener;
	}
}
