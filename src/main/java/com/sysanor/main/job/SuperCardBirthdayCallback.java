/*
 * Shows the result as the new birthday text and stores the same string on the card; String.valueOf
 * turns a null result into "null".
 */
package com.sysanor.main.job;

import com.sysanor.main.api.ApiCallback;

// 修改生日回调
final class SuperCardBirthdayCallback implements ApiCallback {

	final EditSuperCardActivity activity;

	SuperCardBirthdayCallback(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String newBirthday = String.valueOf(result);
		activity.birthdayView.setText(newBirthday);
		activity.card.setBirthday(newBirthday);
	}

	/**
	 * Errors leave the view and card unchanged and show nothing.
	 */
	@Override
	public final void onError(int errType, String message) {
	}

}
