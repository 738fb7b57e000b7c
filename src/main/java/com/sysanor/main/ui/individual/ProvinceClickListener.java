/*
 * Handles a tap on the first (province) list of CityPickerDialog, choosing what to do by
 * dialog.mode. In modes 14 and 15, a string that is not already chosen checks its row and empties
 * secondAdapter. It then starts a fresh Selection with an empty secondary and calls
 * loadOrganTitles, and CityClickListener later fills in the secondary. In mode 18 it checks the
 * row, empties cityAdapter and builds a new Cities holding the DicProvinces id and name. It then
 * loads that province's cities.
 */
package com.sysanor.main.ui.individual;

import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.cities.Cities;

final class ProvinceClickListener implements AdapterView.OnItemClickListener {
	final CityPickerDialog dialog;
	ProvinceClickListener(CityPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (this.dialog.mode) {
			case 14:
			case 15:
				String item = ((String) parent.getAdapter().getItem(position));
				// Tapping the item already chosen reports dialog.selection as it stands and closes the dialog
				// without opening a second level.
				if (this.dialog.isSelected(item)) {
					if (this.dialog.selectListener != null) {
						this.dialog.selectListener.onResult(this.dialog.selection);
					}
					this.dialog.dismiss();
				} else {
					this.dialog.provinceList.setItemChecked(position, true);
					this.dialog.secondAdapter.clearItems();
					this.dialog.selection = new Selection(item, "");
					this.dialog.loadOrganTitles();
				}
				break;

			case 18:
				DicProvinces dic = ((DicProvinces) parent.getAdapter().getItem(position));
				this.dialog.provinceList.setItemChecked(position, true);
				this.dialog.cityAdapter.clearItems();
				this.dialog.cities = new Cities();
				this.dialog.cities.setProvincesId(dic.getId());
				this.dialog.cities.setProvinces(dic.getName());
				this.dialog.loadCities(dic.getId());
				break;
			
			default:
				break;
		}
	}
}
