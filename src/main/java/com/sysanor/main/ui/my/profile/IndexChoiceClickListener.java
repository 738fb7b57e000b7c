/*
 * Sends the clicked list index as a profile field value under the given key, then dismisses the
 * dialog.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.DialogInterface;

final class IndexChoiceClickListener implements DialogInterface.OnClickListener {
	final boolean adjustIndex;
	final Context context;
	final String key;
	final com.sysanor.main.api.ApiCallback callback;
	
	IndexChoiceClickListener(boolean adjustIndex, Context context, String key, com.sysanor.main.api.ApiCallback callback) {
		this.adjustIndex = adjustIndex;
		this.context = context;
		this.key = key;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With adjustIndex true the zero-based index is sent unchanged, otherwise it is shifted to
		// one-based. For example, which = 2 sends "2" or "3" respectively.
		if (this.adjustIndex) {
			ProfileApi.updateProfileField(this.context, this.key, String.valueOf(which), this.callback);
		} else {
			ProfileApi.updateProfileField(this.context, this.key, String.valueOf(which + 1), this.callback);
		}
		dialog.dismiss();
	}
}
