/*
 * Handles taps on a job application's user logo and records a "consult_profile" analytics event.
 * When the poster is the current user and the context is exactly ActivityTab, it switches to the
 * MY tab. Otherwise it opens that user's profile screen.
 */
package com.sysanor.main.job.adapter;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.model.JobApplyAssistant;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;

final class JobApplyClickListener implements View.OnClickListener {
	final JobApplyAdapter adapter;
	final JobApplyAssistant assistant;

	JobApplyClickListener(JobApplyAdapter adapter, JobApplyAssistant assistant) {
		this.adapter = adapter;
		this.assistant = assistant;
	}

	@Override
	public final void onClick(View view) {
		TCAgent.onEvent(adapter.context, "consult_profile", "discover");
		String userId = String.valueOf(assistant.getJob_info().getUserId());
		String currentId = AccountPrefs.getInstance().getCurrentUserId();
		// Ids are compared as strings to match the stored current id. getClass().equals sends
		// subclasses of ActivityTab to the profile branch.
		if (userId.equals(currentId)
				&& adapter.context.getClass().equals(ActivityTab.class)) {
			((ActivityTab) adapter.context)
					.selectTab(BottomBarType.MY);
		} else {
			// The id is parsed from its string form, so a value outside int range throws
			// NumberFormatException.
			int otherUserId = Integer.parseInt(String.valueOf(assistant
					.getJob_info().getUserId()));
			Intent intent = ActivityOtherMain.createIntent(
					adapter.context, otherUserId, "app_nearby_users");
			adapter.context.startActivity(intent);
		}
	}
}
