/*
 * Stores the raw gender string on the card but displays the text RelationUtil.getGenderText maps
 * it to. Errors change nothing.
 */
package com.sysanor.main.job;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

// 修改性别回调
final class SuperCardGenderCallback implements ApiCallback {

	final EditSuperCardActivity activity;

	SuperCardGenderCallback(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String newGender = String.valueOf(result);
		activity.genderView.setText(RelationUtil.getGenderText(newGender));
		activity.card.setGender(newGender);
	}

	/**
	 * No error feedback; view and card keep their old gender.
	 */
	@Override
	public final void onError(int errType, String message) {
	}

}
