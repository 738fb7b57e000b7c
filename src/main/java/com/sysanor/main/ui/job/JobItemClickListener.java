package com.sysanor.main.ui.job;

import android.view.View;
import android.widget.AdapterView;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Job;

final class JobItemClickListener implements AdapterView.OnItemClickListener {
	final JobFilterSearchActivity activity;
	JobItemClickListener(JobFilterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Track event.
		TCAgent.onEvent(view.getContext(), "view_jobs", "job_opportunity");

		// Logs a view_jobs event, then opens the job's detail with the source tag
		// app_opportunity_search; the list's own lookup skips the pull header at position 0.
		Job item = (Job) parent.getItemAtPosition(position);
		activity.startActivity(JobDetailActivity.newNormalIntent(activity, item.getId(), "app_opportunity_search"));
	}
}
