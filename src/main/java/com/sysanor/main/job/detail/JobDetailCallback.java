/*
 * Handles the job-detail request: on success it unpacks a ModelJobDetail from the Bundle key
 * "jobDetail", records its status id in fromId and shows it; on error it reports the message and
 * ends the list's load-more state.
 */
package com.sysanor.main.job.detail;

import android.os.Bundle;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelJobDetail;

import java.io.Serializable;

final class JobDetailCallback implements ApiCallback {


	final JobDetailFragment owner;


	@Override
	public final void onSuccess(Object result){
			boolean hasBundle = false;

			owner.onLeave();
			if (result != null) {
				Bundle bundle = null;
				if (result instanceof Bundle) {
					bundle = (Bundle)result;
				}
				if (bundle != null) {
					hasBundle = true;
				}
				if (hasBundle) {
					Serializable serializable = bundle.getSerializable("jobDetail");
					// A non-Bundle result, a missing key or a value of another type falls through,
					// with nothing shown after onLeave.
					if (serializable != null && (serializable instanceof ModelJobDetail)) {
						ModelJobDetail detail = (ModelJobDetail)serializable;
						owner.fromId = "" + detail.getStatus().getId();
						owner.showJobDetail(detail);
						return;
					}
				}
			}
	}


	@Override
	public final void onError(int code, String message){
		owner.showError(message);
		owner.listView.finishLoadMore();
	}


	JobDetailCallback(JobDetailFragment fragment) {
		owner = fragment;
	}
}
