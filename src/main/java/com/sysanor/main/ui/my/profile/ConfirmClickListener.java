/*
 * On a dialog click, reports success to the stored ApiCallback with the value true, and leaves
 * dismissing the dialog to others.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final com.sysanor.main.api.ApiCallback callback;
	
	ConfirmClickListener(com.sysanor.main.api.ApiCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.callback.onSuccess(Boolean.valueOf(true));
	}
}
