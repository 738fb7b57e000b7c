/*
 * Labels each city row with its name and never marks a row selected, so the check marker stays
 * hidden on every row.
 */
package com.sysanor.main.ui.plugin.cities;

import com.sysanor.main.model.DicCities;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class CitiesItemLabeler implements SelectableItem {
	final CitiesActivity activity;

	CitiesItemLabeler(CitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isSelected(Object obj) {
		return false;
	}

	@Override
	public final String getLabel(Object obj) {
		DicCities city = (DicCities) obj;
		return city.getName();
	}

}
