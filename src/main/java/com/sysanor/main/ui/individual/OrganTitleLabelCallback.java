/*
 * Labels each organ title in the CityPickerDialog's second list with the string itself, and never
 * marks a row as selected.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class OrganTitleLabelCallback implements SelectableItem<String> {

    final CityPickerDialog owner;

    OrganTitleLabelCallback(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSelected(String object) {
        return false;
    }

    @Override
    public String getLabel(String object) {
        return object;
    }

}
