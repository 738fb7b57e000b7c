/*
 * Handles a province tap: it starts a fresh Cities record with the province's id and name, then
 * opens CitiesActivity for request code 1, filtered by that id.
 */
package com.sysanor.main.ui.plugin.cities;

import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicProvinces;

final class ProvincesItemClickListener implements AdapterView.OnItemClickListener {
	final ProvincesActivity activity;

	ProvincesItemClickListener(ProvincesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DicProvinces item = (DicProvinces) activity.adapter.getItem(position);
		// A new object on each tap drops any city left from an earlier round.
		activity.selectedCities = new Cities();
		activity.selectedCities.setProvincesId(item.getId());
		activity.selectedCities.setProvinces(item.getName());
		// The province id doubles as the parentId that the city query filters by.
		activity.startActivityForResult(CitiesActivity.newIntent(activity, item.getId()), 1);
	}
}
