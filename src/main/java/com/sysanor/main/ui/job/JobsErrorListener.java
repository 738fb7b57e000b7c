/*
 * Sends any Volley failure of the job request to showLoadError, which ends the loading indicators
 * and shows the generic error text when the list is empty.
 */
package com.sysanor.main.ui.job;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class JobsErrorListener implements Response.ErrorListener {
	final JobFilterSearchActivity activity;
	JobsErrorListener(JobFilterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		JobFilterSearchActivity.showLoadError(activity);
	}
}
