package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.plugin.cities.Cities;

final class CitySelectionCallback implements OnSelectionListener {
	final PersonalInfoLocationFragment owner;

	CitySelectionCallback(PersonalInfoLocationFragment locationfragment) {
		owner = locationfragment;
	}

	@Override
	public final void onResult(Object obj) {
		// Null and non-Cities results are ignored. Clearing dirty lets leaving the page save the
		// new city.
		if (obj != null && obj instanceof Cities) {
			Cities city = (Cities) obj;
			owner.dirty = false;
			owner.cityInput.setText(city.getCities());
		}
	}
}
