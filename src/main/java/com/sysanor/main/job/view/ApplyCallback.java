/*
 * Receives the result of the job application that SuperCardDialog sends through JobApi. Both
 * outcomes hide the dialog's loading overlay, show a toast and then dismiss the dialog.
 */
package com.sysanor.main.job.view;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

/**
 * 申请职位回调函数
 * 
 */
final class ApplyCallback implements ApiCallback {

	/*
	 * 创建回调函数
	 * 
	 * @param dialog 超级简历对话框
	 */
	ApplyCallback(SuperCardDialog dialog) {
		this.dialog = dialog;
	}
	
	// 职位超级简历对话框
	final SuperCardDialog dialog;

	@Override
	public void onSuccess(Object result) {
		dialog.hideLoading();
		ToastUtil.show(dialog.context.getString(R.string.apply_success));
		dialog.dismiss();
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		dialog.hideLoading();
		// When StringUtils.isEmpty rejects the server message, the generic apply_error string is
		// shown instead of it.
		if (StringUtils.isEmpty(errorMessage)) {
			ToastUtil.show(dialog.context.getString(R.string.apply_error));
		} else {
			ToastUtil.show(errorMessage);
		}
		dialog.dismiss();
	}
}
