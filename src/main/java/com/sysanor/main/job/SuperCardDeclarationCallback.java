/*
 * Shows the result as the new personal declaration and stores the same string on the card;
 * String.valueOf turns a null result into "null".
 */
package com.sysanor.main.job;

import com.sysanor.main.api.ApiCallback;

// 修改个人宣言回调
final class SuperCardDeclarationCallback implements ApiCallback {

	final EditSuperCardActivity activity;

	SuperCardDeclarationCallback(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String newDeclaration = String.valueOf(result);
		activity.declarationView.setText(newDeclaration);
		activity.card.setDeclaration(newDeclaration);
	}

	/**
	 * Errors leave the view and card unchanged and show nothing.
	 */
	@Override
	public final void onError(int errType, String message) {
	}

}
