/*
 * Click handler that does nothing but call ActivityFeedMessage.clearUnread with the activity it
 * was built with.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

final class MarkReadClickListener implements View.OnClickListener {
	MarkReadClickListener(ActivityFeedMessage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityFeedMessage.clearUnread(this.activity);
	}

	final ActivityFeedMessage activity;
}
