/*
 * Dialog click listener that does nothing when any button is clicked.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
