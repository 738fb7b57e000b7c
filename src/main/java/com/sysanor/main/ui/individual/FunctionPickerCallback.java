/*
 * Labels each DicFunctions row in SelectionDialog's mode 17 list by its name, and never marks a
 * row as selected.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class FunctionPickerCallback implements SelectableItem<DicFunctions> {

    final SelectionDialog owner;

    FunctionPickerCallback(SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSelected(DicFunctions object) {
        return false;
    }

    @Override
    public String getLabel(DicFunctions object) {
        // A null item gives a null label instead of throwing.
        return null == object ? null : object.getName();
    }
}
