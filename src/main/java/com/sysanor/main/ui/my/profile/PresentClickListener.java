/*
 * Marks a period as ongoing: it reports true to the callback, sets the date view to "至今", and
 * dismisses the dialog.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;
import android.widget.TextView;

final class PresentClickListener implements DialogInterface.OnClickListener {
	final com.sysanor.main.api.ApiCallback callback;
	final TextView dateView;
	
	PresentClickListener(com.sysanor.main.api.ApiCallback callback, TextView dateView) {
		this.callback = callback;
		this.dateView = dateView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.callback.onSuccess(Boolean.valueOf(true));
		this.dateView.setText("至今");
		dialog.dismiss();
	}
}
