/*
 * Issues the job search GET request with keyword, page, page size, source and search type, and
 * routes the answer to the response and error listeners. isLoadingMore is set before sending so
 * the response listener knows whether to replace or append rows. Each call also requests the top
 * ticker ads when the ticker exists but holds no items.
 */
package com.sysanor.main.ui.rss;

import android.text.TextUtils;

import com.android.volley.Request;
import com.seldeno.lib.widget.RefreshListener;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJob;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the search request for both pull-to-refresh and load-more. Refresh sends page 1 and
 * load-more the fragment's current page, which the response listener sets after each success.
 */
final class JobListRefreshListener implements RefreshListener {
	final JobOpportunityFragment fragment;

	JobListRefreshListener(JobOpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override public final void onRefresh() {
		// The fragment's page changes only with the answer, so a failed refresh keeps the page
		// that follows the rows still shown.
		int page=1;
		// Marks a first-page load, so a success clears the rows and onLeave closes the pull
		// indicator.
		fragment.isLoadingMore=false;
		JobListResponseType jobListResponseType =new JobListResponseType(fragment);
		Map<String,String> map=new HashMap<String,String>();
		map.put("keyword",fragment.keyword);
		map.put("page",""+page);
		map.put("page_size",""+fragment.pageSize);
		map.put("search_source","App");
		map.put("search_type",fragment.searchType);
		GsonRequest<BaseResponse<ModelJob>> request = new GsonRequest<BaseResponse<ModelJob>>(Request.Method.GET,"https://api.jobsite.example/v1.5/zy/search/opportunity/search.json",map,jobListResponseType.getType(),new JobListResponseListener(fragment),new JobListErrorListener(fragment));
		// page is always 1 here, so the cache is used whenever the keyword is empty; the
		// fragment's default keyword is a single space, which TextUtils.isEmpty does not count as
		// empty.
		if(TextUtils.isEmpty(fragment.keyword)&&page==1){
			fragment.isLoadingMore=false;
			request.setUseCache(true);
		}
		VolleyQueue.add(request,fragment);
		// The ticker is fetched only while it has nothing to show, so once filled, later refreshes
		// leave it alone.
		if (fragment.jobTicker != null) {
			if (fragment.jobTicker.getItems() == null || fragment.jobTicker.getItems().isEmpty()) {
				JobApi.loadOpportunityTop(fragment.getActivity(), new TickerDataCallback(fragment));
			}
		}
	}

	@Override public final void onLoadMore() {
		// Set before the request so the response appends rows instead of clearing them, and
		// onLeave leaves the pull indicator alone.
		fragment.isLoadingMore=true;
		Map<String,String> map=new HashMap<String,String>();
		map.put("keyword",fragment.keyword);
		map.put("page",""+fragment.page);
		map.put("page_size",""+fragment.pageSize);
		map.put("search_source","App");
		map.put("search_type",fragment.searchType);
		JobListResponseType jobListResponseType=new JobListResponseType(fragment);
		GsonRequest<BaseResponse<ModelJob>> request = new GsonRequest<BaseResponse<ModelJob>>(Request.Method.GET,"https://api.jobsite.example/v1.5/zy/search/opportunity/search.json",map,jobListResponseType.getType(),new JobListResponseListener(fragment),new JobListErrorListener(fragment));
		// On page 1 with an empty keyword the flag is turned back off, so that answer is handled
		// as a fresh load that clears the list.
		if(TextUtils.isEmpty(fragment.keyword)&&fragment.page==1){
			fragment.isLoadingMore=false;
			request.setUseCache(true);
		}
		VolleyQueue.add(request,fragment);
		if(fragment.jobTicker!=null){
			if(fragment.jobTicker.getItems()==null||fragment.jobTicker.getItems().isEmpty()){
				JobApi.loadOpportunityTop(fragment.getActivity(),new TickerDataCallback(fragment));
			}
		}
	}
}
