/*
 * Volley success callback for the people search; it passes the decoded BaseResponse<ModelUser> to
 * the fragment's static handleSearchResponse, which does all the result handling.
 */
package com.sysanor.main.ui.search;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUser;

/**
 *         搜索成功的监听
 */
final class SearchSuccessListener implements Response.Listener<BaseResponse<ModelUser>> {

	final PeopleSearchFragment owner;

	SearchSuccessListener(PeopleSearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(BaseResponse<ModelUser> result) {
		PeopleSearchFragment.handleSearchResponse(owner, result);
	}
}
