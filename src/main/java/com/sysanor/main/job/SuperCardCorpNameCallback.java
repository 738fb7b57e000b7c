/*
 * Shows the result as the new company name and stores it on the card through setBg_corp_name; a
 * null result becomes the text "null".
 */
package com.sysanor.main.job;

import com.sysanor.main.api.ApiCallback;

// 修改公司回调
final class SuperCardCorpNameCallback implements ApiCallback {

	final EditSuperCardActivity activity;

	SuperCardCorpNameCallback(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String newCorpName = String.valueOf(result);
		activity.corpNameView.setText(newCorpName);
		activity.card.setBg_corp_name(newCorpName);
	}

	/**
	 * Errors leave the view and card unchanged and show nothing.
	 */
	@Override
	public final void onError(int errType, String message) {
	}

}
