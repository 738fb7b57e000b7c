/*
 * Loads the provinces from DicQueries off the main thread and appends the list to
 * ProvincesActivity's adapter.
 */
package com.sysanor.main.ui.plugin.cities;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicProvinces;

import java.util.List;

final class ProvincesLoadTask extends AsyncTask {

	final ProvincesActivity activity;

	ProvincesLoadTask(ProvincesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return DicQueries.getProvinces();
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<DicProvinces> list = (List<DicProvinces>) result;
		// A cancelled task leaves both the adapter and loadTask untouched, so a destroyed screen
		// is not updated.
		if (!isCancelled()) {
			activity.adapter.addItems(list);
			activity.loadTask = null;
		}
	}
}
