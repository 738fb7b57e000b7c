/*
 * Opens the detail screen of a tapped job in the opportunity list, after logging an analytics
 * event.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Job;

final class JobItemClickListener implements AdapterView.OnItemClickListener {
	final JobOpportunityFragment fragment;

	JobItemClickListener(JobOpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TCAgent.onEvent(view.getContext(), "view_jobs", "job_opportunity");
		// The list carries a header view, so the adapter index is the row position minus the
		// header count; with one header, row 1 maps to item 0.
		Job job = fragment.adapter.getItem(position - ((ListView) parent).getHeaderViewsCount());
		fragment.getActivity().startActivity(JobDetailActivity.newNormalIntent(fragment.getActivity(), job.getId(), "app_opportunity_search"));
	}
}
