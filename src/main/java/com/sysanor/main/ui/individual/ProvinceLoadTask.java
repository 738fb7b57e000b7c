/*
 * Loads the province dictionary on a background thread and adds it to the CityPickerDialog's
 * province adapter.
 */
package com.sysanor.main.ui.individual;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicProvinces;

import java.util.List;

final class ProvinceLoadTask extends AsyncTask<Object, Object, Object> {
	final CityPickerDialog dialog;
	ProvinceLoadTask(CityPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return DicQueries.getProvinces();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// This cast is unchecked. The list goes through addItems, where the other load tasks use
		// setItems.
		List<DicProvinces> list = (List<DicProvinces>) result;
		if (!isCancelled()) {
			// Clearing loadTask marks that no load is running.
			this.dialog.provinceAdapter.addItems(list);
			this.dialog.loadTask = null;
		}
	}
}
