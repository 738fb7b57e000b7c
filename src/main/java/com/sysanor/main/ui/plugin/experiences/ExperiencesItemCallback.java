/*
 * Supplies row text for experience entries by casting each item to DicExperiences and using its
 * name; isSelected always returns false, so no row is ever shown as selected.
 */
package com.sysanor.main.ui.plugin.experiences;

import com.sysanor.main.model.DicExperiences;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class ExperiencesItemCallback implements SelectableItem {

    final ExperiencesActivity activity;

    ExperiencesItemCallback(ExperiencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isSelected(Object obj) {
        return false;
    }

    @Override
    public final String getLabel(Object obj) {
        return ((DicExperiences) obj).getName();
    }

}
