/*
 * Volley success listener for recommended users: a response with code 1 shows the recommendation
 * hint and binds its users into the grid, while other codes leave both untouched.
 */
package com.sysanor.main.job.detail;

import android.view.View;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUser;
import com.sysanor.main.ui.rss.FeedCardBinder;

final class UsersLoadListener implements Response.Listener {


	final JobDetailFragment owner;


	UsersLoadListener(JobDetailFragment fragment) {
		owner = fragment;
	}

	
	@Override
	public final void onResponse(Object result){
		// Assumes the response is a BaseResponse whose data is a ModelUser.
		BaseResponse response = (BaseResponse) result;
		if (response.getCode() == 1){
			owner.recommendHint.setVisibility(View.VISIBLE);
			FeedCardBinder.bindUserGrid(((ModelUser) response.getData()).getUsers(), owner.recommendGrid, owner.headerView.getContext());
		}
	}
}
