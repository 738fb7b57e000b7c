/*
 * Labels each education-level row with its name and never marks a row selected, so the check
 * marker stays hidden on every row.
 */
package com.sysanor.main.ui.plugin.educationals;

import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class EducationalsItemLabeler implements SelectableItem {
	final EducationalsActivity activity;

	EducationalsItemLabeler(EducationalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isSelected(Object obj) {
		return false;
	}

	@Override
	public final String getLabel(Object obj) {
		DicEducationals educational = (DicEducationals) obj;
		return educational.getName();
	}

}
