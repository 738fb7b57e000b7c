/*
 * Labels province rows by name and shows the check marker on the row whose id equals the province
 * id stored in ProvincesActivity.selectedCities.
 */
package com.sysanor.main.ui.plugin.cities;

import android.text.TextUtils;

import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class ProvincesItemLabeler implements SelectableItem {
	final ProvincesActivity activity;

	ProvincesItemLabeler(ProvincesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isSelected(Object obj) {
		DicProvinces province = (DicProvinces) obj;
		// With no stored choice, or a null or empty stored id, no row is marked; the empty check
		// also keeps equals from being called on null.
		if (activity.selectedCities == null)
			return false;

		if (TextUtils.isEmpty(activity.selectedCities.getProvincesId()))
			return false;

		if (activity.selectedCities.getProvincesId().equals(province.getId())) {
			return true;
		}
		return false;
	}

	@Override
	public final String getLabel(Object obj) {
		DicProvinces province = (DicProvinces) obj;
		return province.getName();
	}

}
