/*
 * Receives the four local broadcasts that ActivityTab registers it for in onResume, and asks the
 * screen to recompute its bottom-bar badges from the stored counters.
 */
package com.sysanor.main.ui.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TabRefreshReceiver extends BroadcastReceiver {
	final ActivityTab tab;

	TabRefreshReceiver(ActivityTab activityTab) {
		this.tab = activityTab;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Checks the action again, so any other broadcast is ignored.
		if (("com.sysanor.main.new_message".equals(intent.getAction()))
				|| ("com.sysanor.main.comment_status".equals(intent
						.getAction()))
				|| ("com.sysanor.main.follow".equals(intent.getAction()))
				|| ("com.sysanor.main.new_status".equals(intent.getAction()))) {
			this.tab.refreshBadges();
		}
	}
}
