/*
 * Broadcast receiver that records the last action it received. On ACTION_SCREEN_ON it calls
 * onScreenOn on the screenListener field of the PageHelper it was built with. Any other action
 * only updates lastAction.
 */
package com.sysanor.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕广播接收器
 * 
 */
final class ScreenReceiver extends BroadcastReceiver {

	private String lastAction = null;

	final PageHelper monitor;
	private ScreenReceiver(PageHelper monitor) {
		this.monitor = monitor;
	}

	ScreenReceiver(PageHelper monitor, byte unused) {
		this(monitor);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		lastAction = intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
			monitor.screenListener.onScreenOn();
		} else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
		}
	}
}
