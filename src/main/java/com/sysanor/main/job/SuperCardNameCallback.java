/*
 * Shows the result as the new name and stores it on the card; String.valueOf turns a null result
 * into "null".
 */
package com.sysanor.main.job;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

// 修改姓名
final class SuperCardNameCallback implements ApiCallback {

	final EditSuperCardActivity activity;

	SuperCardNameCallback(EditSuperCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String newName = String.valueOf(result);
		activity.nameView.setText(newName);
		activity.card.setName(newName);
	}

	@Override
	public final void onError(int errType, String message) {
		// Every failure shows the same generic modify-failed toast, whatever errType or message is
		// given.
		ToastUtil.show(R.string.str_failed_to_modify_personal_information);
	}

}
