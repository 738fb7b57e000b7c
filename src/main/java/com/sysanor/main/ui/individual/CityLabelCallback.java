/*
 * Shows each city in the CityPickerDialog's second list by its name, and never marks one as
 * selected.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.model.DicCities;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class CityLabelCallback implements SelectableItem<DicCities> {

    final CityPickerDialog owner;

    CityLabelCallback(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSelected(DicCities object) {
        return false;
    }

    @Override
    public String getLabel(DicCities object) {
        // Expects a non-null city; a null object throws a NullPointerException here.
        return object.getName();
    }

}
