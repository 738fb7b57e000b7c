/*
 * Forwards each fragment back stack change to the static JobPostActivity.handleBackStackChanged,
 * passing the stored activity.
 */
package com.sysanor.main.job;

import android.support.v4.app.FragmentManager;

// 回退监听
final class JobPostBackStackListener implements FragmentManager.OnBackStackChangedListener {

	final JobPostActivity activity;

	JobPostBackStackListener(JobPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBackStackChanged() {
		JobPostActivity.handleBackStackChanged(activity);
	}
}
