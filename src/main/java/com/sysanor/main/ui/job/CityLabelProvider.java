/*
 * Supplies the city column's labels as each city's name and reports no element as selected. Every
 * element must be a DicCities.
 */
package com.sysanor.main.ui.job;

import com.sysanor.main.model.DicCities;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class CityLabelProvider implements SelectableItem
{
	final CityFilterPopup owner;
	
	CityLabelProvider(final CityFilterPopup owner)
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
		return ((DicCities) element).getName();
	}
	
}
