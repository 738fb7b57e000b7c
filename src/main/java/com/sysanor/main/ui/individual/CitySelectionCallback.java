/*
 * Receives the city picker's result. Only a Cities instance is used: it clears the fragment's
 * dirty flag, so the next validation saves, and puts its getCities() text into cityInput.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.plugin.cities.Cities;

final class CitySelectionCallback implements OnSelectionListener {
	final PersonalInfoLocationFragment owner;

	CitySelectionCallback(PersonalInfoLocationFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onResult(Object result) {
		if (result != null && result instanceof Cities) {
			Cities city = (Cities) result;
			owner.dirty = false;
			owner.cityInput.setText(city.getCities());
		}
	}
}
