/*
 * Handles a failed job search request by stopping the fragment's refresh and load-more indicators
 * and then showing a load-failed toast; the page number is not touched.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class JobListErrorListener implements Response.ErrorListener {
	final JobOpportunityFragment fragment;

	JobListErrorListener(JobOpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyError) {
		fragment.onLeave();
		ToastUtil.show(R.string.load_failed);
	}
}
