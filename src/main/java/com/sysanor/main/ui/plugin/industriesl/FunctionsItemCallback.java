/*
 * Labels function rows by casting each item to DicFunctions and taking its name; isSelected always
 * returns false, so no row is marked as selected.
 */
package com.sysanor.main.ui.plugin.industriesl;

import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class FunctionsItemCallback implements SelectableItem {

    final FunctionsActivity activity;

    FunctionsItemCallback(FunctionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isSelected(Object obj) {
        return false;
    }

    @Override
    public final String getLabel(Object obj) {
        return ((DicFunctions) obj).getName();
    }

}
