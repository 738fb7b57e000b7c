/*
 * Opens ActivityAddItem to edit one work experience entry, passing its id as "exp_id" and "exp" as
 * "addTitle".
 */
package com.sysanor.main.ui.my.profile;

import android.content.Intent;
import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.model.WorkExperience;
import com.sysanor.main.ui.my.activity.ActivityAddItem;

final class WorkExperienceClickListener implements View.OnClickListener {
	final WorkExperienceListView owner;
	private WorkExperience experience;

	public WorkExperienceClickListener(WorkExperienceListView owner, WorkExperience experience) {
		this.owner = owner;
		this.experience = experience;
	}

	@Override
	public final void onClick(View v) {
		// Only a click on the ll_work_experience_period view reacts, and the intent is kept on the
		// owner before being started.
		switch (v.getId()) {
			case R.id.ll_work_experience_period: {
				this.owner.intent = new Intent(this.owner.context, ActivityAddItem.class);
				this.owner.intent.putExtra("exp_id", this.experience.getId());
				this.owner.intent.putExtra("addTitle", "exp");
				this.owner.context.startActivity(this.owner.intent);
				break;
			}
		}
	}
}
