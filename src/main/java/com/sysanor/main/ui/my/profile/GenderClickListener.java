/*
 * Sends the chosen gender as a profile field update under the given key and dismisses the dialog.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.DialogInterface;

final class GenderClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String key;
	final String[] options;
	final com.sysanor.main.api.ApiCallback callback;
	
	GenderClickListener(Context context, String key, String[] options, com.sysanor.main.api.ApiCallback callback) {
		this.context = context;
		this.key = key;
		this.options = options;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The option text maps to "m" only when it equals "男", and every other option sends "f".
		// For example, which = 1 on {"男","女"} gives "f".
		ProfileApi.updateProfileField(this.context, this.key, "男".equals(this.options[which]) ? "m" : "f", this.callback);
		dialog.dismiss();
	}
}
