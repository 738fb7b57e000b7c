/*
 * Receives the super card that SuperCardDialog.onCreate requests. A SuperCard result is stored in
 * the dialog and bound into its views, while a failure shows a toast and dismisses the dialog. The
 * loading overlay is hidden in both cases.
 */
package com.sysanor.main.job.view;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.SuperCard;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

/**
 * 超级简历回调函数
 * 
 */
final class SuperCardCallback implements ApiCallback {

	/*
	 * 创建超级简历回调函数
	 * 
	 * @param dialog 超级简历对话框
	 */
	SuperCardCallback(SuperCardDialog dialog) {
		this.dialog = dialog;
	}

	// 职位超级简历对话框
	final SuperCardDialog dialog;

	@Override
	public void onSuccess(Object result) {
		dialog.hideLoading();
		// A result of any other type only hides the overlay, leaving the dialog open with its
		// layout defaults.
		if (result != null && result instanceof SuperCard) {
			dialog.superCard = (SuperCard) result;
			dialog.bindSuperCard();
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		dialog.hideLoading();
		if (StringUtils.isEmpty(errorMessage)) {
			ToastUtil.show(dialog.context
					.getString(R.string.super_super_card_error));
		} else {
			ToastUtil.show(errorMessage);
		}
		dialog.dismiss();
	}
}
