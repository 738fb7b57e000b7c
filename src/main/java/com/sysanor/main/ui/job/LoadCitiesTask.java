/*
 * Loads the cities of one province off the main thread, then appends them to the popup's city
 * adapter and asks the handler to show the column. The province id arrives as the first execute
 * parameter, sent by ProvinceClickListener.
 */
package com.sysanor.main.ui.job;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicCities;

import java.util.List;

final class LoadCitiesTask extends AsyncTask
{
	final CityFilterPopup owner;
	
	LoadCitiesTask(final CityFilterPopup owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return DicQueries.getCities(((String[]) params)[0]);
	}
	
	@Override
	protected final void onPostExecute(final Object results)
	{
		// A task cancelled because a newer province was tapped drops its result, so cities from
		// two provinces are never mixed.
		if (isCancelled())
			return;
		owner.cityAdapter.addAll((List<DicCities>) results);
		owner.loadTask = null;
		// 1: show the city list
		owner.handler.sendEmptyMessage(1);
	}
	
}
