/*
 * Handles a tap in the city column of CityFilterPopup: it stores the city's name on the popup's
 * selected value, then closes the popup, whose dismiss handler reports that value.
 */
package com.sysanor.main.ui.job;

import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicCities;

final class CityClickListener implements AdapterView.OnItemClickListener
{
	final CityFilterPopup owner;
	
	CityClickListener(final CityFilterPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		final DicCities city = (DicCities) parent.getAdapter().getItem(position);
		// selectedCity is created by ProvinceClickListener, and the city column fills only after a
		// province tap, so it exists by the time a city can be tapped.
		owner.selectedCity.setCities(city.getName());
		if (owner.popupWindow != null)
			owner.popupWindow.dismiss();
	}
	
}
