/*
 * Labels each province in the CityPickerDialog's first list by its name and never marks one as
 * selected; a null province throws at getName.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class ProvinceLabelCallback implements SelectableItem<DicProvinces> {

    final CityPickerDialog owner;

    ProvinceLabelCallback(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSelected(DicProvinces object) {
        return false;
    }

    @Override
    public String getLabel(DicProvinces object) {
        return object.getName();
    }

}
