/*
 * Applies a job search answer to the fragment. On code 1 it replaces or appends rows according to
 * isLoadingMore, decides whether load-more stays on, reloads the banner image and moves the page
 * forward. Any other code shows the server message.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJob;
import com.sysanor.main.util.ToastUtil;

final class JobListResponseListener implements Response.Listener {
	final JobOpportunityFragment fragment;

	JobListResponseListener(JobOpportunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response) {
		BaseResponse<ModelJob> baseResponse = (BaseResponse<ModelJob>) response;
		LogUtil.debug(baseResponse.toString());
		LogUtil.debug(baseResponse.toString());

		// Indicators stop before the rows and page change below.
		fragment.onLeave();
		if (baseResponse.getCode() == 1) {
			// A first-page load drops the old rows and restarts at page 1, which the increment
			// below turns into 2.
			if (!fragment.isLoadingMore) {
				fragment.adapter.clearItems();
				fragment.page = 1;
			}
			ModelJob modelJob = baseResponse.getData();
			int prevSize = fragment.adapter.getCount();
			fragment.adapter.addItems(modelJob.getJobs());
			int currentSize = fragment.adapter.getCount();
			// Counted from the adapter rather than the response list; for example, 20 rows before
			// and 35 after gives 15 added, under the page size of 20, so load-more is switched
			// off.
			int added = currentSize - prevSize;
			// fewer than a full page means there is nothing more to load
			if (added < fragment.pageSize) {
				fragment.listView.setLoadMoreEnabled(false);
			} else {
				fragment.listView.setLoadMoreEnabled(true);
			}

			String postEntrance = RedConfigHolder.getInstance().getRedEntryImgUrl();
			// A missing URL becomes an empty string for the image loader; otherwise the URL first
			// goes through JobApi.appendTimestamp.
			if (postEntrance == null) {
				postEntrance = "";
			} else {
				postEntrance = JobApi.appendTimestamp(postEntrance);
			}
			ImageLoader.getInstance().displayImage(postEntrance,
					fragment.bannerImage, ImageOptions.stretchNoDiskOptions);
			fragment.page++;
		} else {
			String msg = baseResponse.getMessage();
			fragment.onLeave();
			ToastUtil.show(msg);
		}
	}
}
