/*
 * Applies the city chosen in the city filter popup to JobFilterSearchActivity and reruns the
 * search. It first clears the tab bar's selection. For a Cities result it stores the city name, or
 * stores an empty city shown as 不限 when the name is empty. It then refreshes the filter bar and
 * calls startSearch. A null or other result only clears the tabs.
 */
package com.sysanor.main.ui.job;

import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.plugin.cities.Cities;

final class CityFilterListener implements OnSelectionListener {
	final JobFilterSearchActivity activity;
	CityFilterListener(JobFilterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object item) {
		if (activity.tabbar != null) {
			activity.tabbar.clearSelection();
		}
		if (item != null) {
			if (item instanceof Cities) {
				TCAgent.onEvent(activity, "select_location_search_jobs");
				Cities city = (Cities) item;
				if (!TextUtils.isEmpty(city.getCities())) {
					activity.city = city.getCities();
					activity.cityText.setText(city.getCities());

					JobFilterSearchActivity.updateFilterBar(activity);

					activity.startSearch();
				} else {
					activity.city = "";
					activity.cityText.setText("不限");
					JobFilterSearchActivity.updateFilterBar(activity);

					activity.startSearch();
				}
			}
		}
	}
}
