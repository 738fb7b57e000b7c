/*
 * Labels each body-part string in the CityPickerDialog's first list with the string itself, and
 * never marks a row as selected.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class BodyPartLabelCallback implements SelectableItem<String> {

    final CityPickerDialog owner;

    BodyPartLabelCallback(CityPickerDialog owner) {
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
