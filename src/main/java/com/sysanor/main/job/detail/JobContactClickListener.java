/*
 * Forwards a contact-button click to the page fragment's callback, and does nothing while no
 * callback is set.
 */
package com.sysanor.main.job.detail;

import android.view.View;

final class JobContactClickListener implements View.OnClickListener {

	final JobPageFragment fragment;

	JobContactClickListener(JobPageFragment jobPageFragment) {
		this.fragment = jobPageFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null) {
			fragment.listener.onDone();
		}
	}
}
