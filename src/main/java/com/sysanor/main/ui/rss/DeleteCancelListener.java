/*
 * Negative-button handler for the delete-status dialog. It only dismisses the dialog, so no
 * request is sent and the list is left as it was.
 */
package com.sysanor.main.ui.rss;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	DeleteCancelListener(StatusDeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final StatusDeleteClickListener deleteListener;
}
