/*
 * Callback that ScreenReceiver invokes when the screen turns on.
 */
package com.sysanor.main;

public interface ScreenListener {
	void onScreenOn();
}
