/*
 * Runnable that calls dismissNow on the popup held by the given animation listener and discards
 * any exception it throws.
 */
package com.seldeno.lib.widget;

final class DismissTask implements Runnable {

	final DismissAnimationListener listener;

	DismissTask(DismissAnimationListener dismissAnimationListener) {
		listener = dismissAnimationListener;
	}

	@Override
	public final void run() {
		try {
			listener.popup.dismissNow();
		} catch (Exception e) {
			//nothing
		}
	}
}
