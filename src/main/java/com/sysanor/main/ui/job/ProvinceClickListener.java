/*
 * Handles a tap in the province column: it checks that row, empties the city column and starts a
 * new Cities selection that holds the province's id and name.
 */
package com.sysanor.main.ui.job;

import android.view.View;
import android.widget.AdapterView;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.cities.Cities;

final class ProvinceClickListener implements AdapterView.OnItemClickListener
{
	final CityFilterPopup owner;
	
	ProvinceClickListener(final CityFilterPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		final DicProvinces province = (DicProvinces) parent.getAdapter().getItem(position);
		owner.provinceList.setItemChecked(position, true);
		owner.cityAdapter.clear();
		owner.selectedCity = new Cities();
		owner.selectedCity.setProvincesId(province.getId());
		owner.selectedCity.setProvinces(province.getName());
		if ("不限".equals(province.getName()))//修改选项为"不限"时，不再需要查询司市
		{
			// No cities are loaded for "不限". Dismissing here makes onDismiss report a selection
			// that carries only the province fields.
			if (owner.popupWindow != null)
				owner.popupWindow.dismiss();
			return;
		}
		// Any pending load, for provinces or cities, is cancelled, so only the latest province's
		// cities reach the adapter.
		if (owner.loadTask != null)
		{
			owner.loadTask.cancel(true);
			owner.loadTask = null;
		}
		owner.loadTask = new LoadCitiesTask(owner);
		// The province id becomes params[0] in LoadCitiesTask.doInBackground.
		TaskExecutor.execute(owner.loadTask, province.getId());
	}
	
}
