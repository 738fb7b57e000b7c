/*
 * Handles the reply to publishing a job. Progress is dismissed on success and on error, and only a
 * Bundle result shows the publish toast and opens the job detail with that bundle.
 */
package com.sysanor.main.job;

import android.os.Bundle;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

// 结果回调
final class JobPostResultCallback implements ApiCallback {

	final JobPostActivity activity;

	JobPostResultCallback(JobPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		// Dismissed before the type check so a null or non-Bundle result still clears progress.
		activity.dismissProgress();
		if (result != null && result instanceof Bundle) {
			Bundle bundle = (Bundle) result;
			String str = activity.getString(R.string.str_job_publish_title);
			ToastUtil.show(str);

			activity.openJobDetail("unpaid_red_check", bundle);
		}
	}

	@Override
	public final void onError(int errType, String message) {
		activity.dismissProgress();
	}

}
