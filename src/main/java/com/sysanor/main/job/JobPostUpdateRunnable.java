/*
 * Calls JobPostActivity.runPendingUpdate on the stored activity when run, so that call can be
 * queued as a Runnable.
 */
package com.sysanor.main.job;

final class JobPostUpdateRunnable implements Runnable {

	final JobPostActivity activity;

	JobPostUpdateRunnable(JobPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		JobPostActivity.runPendingUpdate(activity);
	}

}
