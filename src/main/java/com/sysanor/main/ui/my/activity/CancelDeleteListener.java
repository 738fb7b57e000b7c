/*
 * Handles the negative button of the feed delete confirmation dialog by only dismissing the
 * dialog, so no delete request is sent.
 */
package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	final DeleteFeedClickListener listener;

	CancelDeleteListener(DeleteFeedClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
