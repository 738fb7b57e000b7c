/*
 * Volley error listener for saving the card: an error response dismisses the activity's progress
 * and shows the save-failed toast.
 */
package com.sysanor.main.job;

import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

// 保存失败回调
final class SuperCardErrorListener implements com.android.volley.Response.ErrorListener {

	final EditSuperCardActivity activity;
	/**
	 * Final and set true by the constructor, so the branch below runs on each error.
	 */
	final boolean showErrorToast;

	SuperCardErrorListener(EditSuperCardActivity activity) {
		this.activity = activity;
		showErrorToast = true;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (showErrorToast) {
			activity.dismissProgress();
			ToastUtil.show(R.string.str_supercard_save_failed);
		}
	}

}
