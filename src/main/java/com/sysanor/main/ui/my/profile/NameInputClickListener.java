/*
 * Reads the text typed into the shared ProfileDialogs.inputField and sends it as a profile field
 * update, dismissing the dialog afterwards.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.DialogInterface;

import com.sysanor.main.R;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ToastUtil;

final class NameInputClickListener implements DialogInterface.OnClickListener {
	final String inputKey;
	final Context context;
	final String key;
	final com.sysanor.main.api.ApiCallback callback;
	
	NameInputClickListener(String inputKey, Context context, String key, com.sysanor.main.api.ApiCallback callback) {
		this.inputKey = inputKey;
		this.context = context;
		this.key = key;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String inputStr = ProfileDialogs.inputField.getText().toString();
		if (inputStr != null) {
			// For the "name" field, text that fails RelationUtil.isValidName shows the name_hint
			// toast and returns before dismissing, so the dialog stays open for correction. Other
			// fields are sent unchecked.
			if ("name".equals(this.inputKey) && !RelationUtil.isValidName(inputStr)) {
				ToastUtil.show(this.context.getString(R.string.name_hint));
				return;
			}
			ProfileApi.updateProfileField(this.context, this.key, inputStr, this.callback);
			dialog.dismiss();
		}
	}
}
