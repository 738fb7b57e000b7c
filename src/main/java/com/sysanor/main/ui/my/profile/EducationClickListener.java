/*
 * Opens ActivityAddItem to edit one education entry when its row is tapped, passing the entry's id
 * as "edu_id" and "edu" as "addTitle".
 */
package com.sysanor.main.ui.my.profile;

import android.content.Intent;
import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.model.Education;
import com.sysanor.main.ui.my.activity.ActivityAddItem;

final class EducationClickListener implements View.OnClickListener {
	final EducationListView owner;
	private Education education;

	public EducationClickListener(EducationListView owner, Education education) {
		this.owner = owner;
		this.education = education;
	}

	@Override
	public final void onClick(View v) {
		// Only clicks on the ll_edu view act, and the new intent is stored on the owner list view
		// before it is started.
		switch (v.getId()) {
			case R.id.ll_edu: {
				owner.intent = new Intent(owner.context, ActivityAddItem.class);
				owner.intent.putExtra("edu_id", education.getId());
				owner.intent.putExtra("addTitle", "edu");
				owner.context.startActivity(owner.intent);
				break;
			}
		}
	}
}
