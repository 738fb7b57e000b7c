package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

final class FriendListCancelListener implements DialogInterface.OnClickListener {
	final ActivitySetting activity;

	FriendListCancelListener(ActivitySetting activitysetting) {
		activity = activitysetting;
	}

	@Override
    public final void onClick(DialogInterface dialog, int id) {

    }
}
