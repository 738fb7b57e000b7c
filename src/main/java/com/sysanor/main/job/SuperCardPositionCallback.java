/*
 * Shows the result as the new position name and stores it on the card through setBg_position_name.
 * Errors change nothing.
 */
package com.sysanor.main.job;

import com.sysanor.main.api.ApiCallback;

// 修改职位回调
final class SuperCardPositionCallback implements ApiCallback {

	final EditSuperCardActivity activity;

	SuperCardPositionCallback(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String newPositionName = String.valueOf(result);
		activity.positionView.setText(newPositionName);
		activity.card.setBg_position_name(newPositionName);
	}

	/**
	 * No error feedback; view and card keep their old position.
	 */
	@Override
	public final void onError(int errType, String message) {
	}

}
