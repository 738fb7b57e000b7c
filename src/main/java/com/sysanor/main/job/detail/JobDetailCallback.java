package com.sysanor.main.job.detail;

import android.os.Bundle;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelJobDetail;

import java.io.Serializable;

/**
 * Handles the job detail request.
 */
final class JobDetailCallback implements ApiCallback {


	final JobDetailFragment owner;


	@Override
	public final void onSuccess(Object obj){
			boolean flag = false;

			owner.onLeave();
			// A null result, a non-Bundle result, or a missing or wrong-type "jobDetail" entry
			// does nothing beyond onLeave.
			if (obj != null) {
				Bundle bundle = null;
				if (obj instanceof Bundle) {
					bundle = (Bundle)obj;
				}
				if (bundle != null) {
					flag = true;
				}
				if (flag) {
					Serializable serializable = bundle.getSerializable("jobDetail");
					if (serializable != null && (serializable instanceof ModelJobDetail)) {
						ModelJobDetail modeljobdetail = (ModelJobDetail)serializable;
						// The status id is turned into a string by concatenation.
						owner.fromId = "" + modeljobdetail.getStatus().getId();
						owner.showJobDetail(modeljobdetail);
						return;
					}
				}
			}
	}


	@Override
	public final void onError(int i, String s){
		owner.showError(s);
		owner.listView.finishLoadMore();
	}


	JobDetailCallback(JobDetailFragment jobdetailfragment) {
		owner = jobdetailfragment;
	}
}
