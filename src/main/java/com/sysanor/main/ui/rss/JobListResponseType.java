/*
 * Captures BaseResponse<ModelJob> in a Gson TypeToken subclass, so the search request can parse
 * the generic response type despite erasure.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJob;

final class JobListResponseType extends TypeToken<BaseResponse<ModelJob>> {
	final JobOpportunityFragment fragment;

	JobListResponseType(JobOpportunityFragment fragment) {
		this.fragment = fragment;
	}

}
