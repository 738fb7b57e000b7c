/*
 * Handles a tap on the second list of CityPickerDialog, choosing what to do by dialog.mode. In
 * modes 14 and 15 the tapped string fills in dialog.selection.secondary. In mode 18 the tapped
 * DicCities supplies the city name for dialog.cities, which ProvinceClickListener builds with the
 * province. In each case the listener, if set, gets the result and the dialog closes.
 */
package com.sysanor.main.ui.individual;

import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicCities;

final class CityClickListener implements AdapterView.OnItemClickListener {
	final CityPickerDialog dialog;
	CityClickListener(CityPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any mode other than 14, 15 and 18 falls to default, which ignores the tap and leaves the
		// dialog open.
		switch (this.dialog.mode) {
			case 14:
			case 15:
				String item = (String) parent.getAdapter().getItem(position);
				this.dialog.selection.secondary = item;
				if (this.dialog.selectListener != null) {
					this.dialog.selectListener.onResult(this.dialog.selection);
				}
				this.dialog.dismiss();
				break;

			case 18:
				DicCities city = (DicCities) parent.getAdapter().getItem(position);
				this.dialog.cities.setCities(city.getName());
				if (this.dialog.selectListener != null) {
					this.dialog.selectListener.onResult(this.dialog.cities);
				}
				this.dialog.dismiss();
				break;
			
			default:
				break;
		}
	}
}
