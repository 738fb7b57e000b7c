/*
 * Volley error listener with an empty body, so any request failure routed here changes nothing on
 * screen.
 */
package com.sysanor.main.job.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoreErrorListener implements Response.ErrorListener {


	final JobDetailFragment owner;


	IgnoreErrorListener(JobDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error){
	}
}
