/*
 * Labels each string row in SelectionDialog with the string itself, null included, and never marks
 * a row as selected.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class StringPickerCallback implements SelectableItem<String> {

    final SelectionDialog owner;

    StringPickerCallback(SelectionDialog owner) {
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
