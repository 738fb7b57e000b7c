/*
 * Click handler for the friend-list privacy dialog's cancel button; its onClick takes no action.
 */
package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

final class FriendListCancelListener implements DialogInterface.OnClickListener {
	final ActivitySetting activity;

	FriendListCancelListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int id) {

    }
}
