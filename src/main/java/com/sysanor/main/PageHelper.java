package com.sysanor.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;

/**
 * Tells a page when the screen comes on: registers a ScreenReceiver for screen on and off with
 * the activity, which hands screen-on to the listener, until release.
 */
public final class PageHelper {

	ScreenListener screenListener;

	private final FragmentActivity activity;

	private final ScreenReceiver receiver = new ScreenReceiver(this, (byte) 0);

	public PageHelper(FragmentActivity activity) {
		this.activity = activity;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		activity.registerReceiver(receiver, filter);
	}

	/** Unregisters the receiver from the activity. */
	public void release() {
		activity.unregisterReceiver(receiver);
	}

	public void setScreenListener(ScreenListener listener) {
		this.screenListener = listener;
	}
}
