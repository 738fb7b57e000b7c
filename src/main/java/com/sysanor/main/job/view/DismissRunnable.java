/*
 * Closes the listener's popup at once through dismissImmediately, skipping the slide-out; any
 * exception is printed rather than thrown.
 */
package com.sysanor.main.job.view;

/**
 * 隐藏窗口功能
 * 
 */
final class DismissRunnable implements Runnable {
	DismissRunnable(DismissAnimationListener listener) {
		dismissListener = listener;
	}

	final DismissAnimationListener dismissListener;

	@Override
	public void run() {
		try {
			dismissListener.popup.dismissImmediately();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
