/*
 * A TimerTask that runs on the timer's thread and only posts an empty message with what value 2 to
 * the activity's handler.
 */
package com.sysanor.main.ui.individual;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {
	final IndividualCreateActivity activity;
	DelayedMessageTask(IndividualCreateActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.handler.sendEmptyMessage(2);
	}
}
