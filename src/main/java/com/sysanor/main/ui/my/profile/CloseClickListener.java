/*
 * Closes the dialog whose button was clicked, whichever button that was.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
