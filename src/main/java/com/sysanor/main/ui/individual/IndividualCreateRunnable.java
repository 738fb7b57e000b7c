/*
 * A Runnable that only calls activity.uploadPictures(), on whatever thread runs it, such as a
 * background thread it is handed to.
 */
package com.sysanor.main.ui.individual;

final class IndividualCreateRunnable implements Runnable {
	final IndividualCreateActivity activity;
	IndividualCreateRunnable(IndividualCreateActivity individualCreateActivity) {
		this.activity = individualCreateActivity;
	}
	@Override
	public final void run() {
		activity.uploadPictures();
	}
}
