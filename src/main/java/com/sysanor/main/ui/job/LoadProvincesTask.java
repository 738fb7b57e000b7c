/*
 * Loads the province list off the main thread and fills the popup's province column, with a
 * synthetic "不限" entry ahead of the loaded provinces.
 */
package com.sysanor.main.ui.job;

import android.os.AsyncTask;

import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.DicProvinces;

import java.util.List;

final class LoadProvincesTask extends AsyncTask
{
	final CityFilterPopup owner;
	
	LoadProvincesTask(final CityFilterPopup owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	protected final Object doInBackground(final Object[] params)
	{
		return DicQueries.getProvinces();
	}
	
	@Override
	protected final void onPostExecute(final Object provinces)
	{
		if (isCancelled())
			return;
		/** 不限项  */
		final DicProvinces unlimited = new DicProvinces();
		// The id is the string "null", not a null reference. ProvinceClickListener copies it into
		// selectedCity as the province id.
		unlimited.setId("null");
		unlimited.setName("不限");
		// The entry is added straight to the item list before addAll, so it sits ahead of the
		// loaded provinces.
		owner.provinceAdapter.getItems().add(unlimited);
		owner.provinceAdapter.addAll((List<DicProvinces>) provinces);
		owner.loadTask = null;
	}
	
}
