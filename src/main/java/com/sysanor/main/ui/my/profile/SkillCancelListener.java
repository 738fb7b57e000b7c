/*
 * Cancel button handler of the add-skill dialog; it keeps its owner reference, and its onClick
 * does nothing.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;

final class SkillCancelListener implements DialogInterface.OnClickListener {
	final AddSkillClickListener owner;

	SkillCancelListener(AddSkillClickListener listener) {
		owner = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {

	}
}
