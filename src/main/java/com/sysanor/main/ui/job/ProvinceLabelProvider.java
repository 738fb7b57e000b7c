/*
 * Supplies the province column's labels as each province's name and reports no element as
 * selected. Every element must be a DicProvinces.
 */
package com.sysanor.main.ui.job;

import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class ProvinceLabelProvider implements SelectableItem
{
	final CityFilterPopup owner;
	
	ProvinceLabelProvider(final CityFilterPopup owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean isSelected(final Object element)
	{
		return false;
	}
	
	@Override
	public final String getLabel(final Object element)
	{
		return ((DicProvinces) element).getName();
	}
	
}
