/*
 * Queries the cities of one province off the main thread and appends them to CitiesActivity's
 * adapter.
 */
package com.sysanor.main.ui.plugin.cities;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicCities;

import java.util.List;

final class CitiesLoadTask extends AsyncTask {

	final CitiesActivity activity;

	CitiesLoadTask(CitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Expects a String[] with the province id at index 0, as CitiesActivity passes it; any
		// other array type fails this cast.
		String parentId = ((String[]) params)[0];
		return DicQueries.getCities(parentId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<DicCities> list = (List<DicCities>) result;
		// A cancelled task leaves both the adapter and loadTask untouched.
		if (!isCancelled()) {
			activity.adapter.addItems(list);
			activity.loadTask = null;
		}
	}
}
