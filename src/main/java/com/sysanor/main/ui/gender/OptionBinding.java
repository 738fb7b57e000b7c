package com.sysanor.main.ui.gender;

import android.text.TextUtils;

import com.sysanor.main.ui.plugin.adapter.SelectableItem;

/**
 * Adapts GenderOption rows for OptionAdapter: the label is the option's label, and a row counts as
 * selected when its label equals the label of the owner popup's selectedOption.
 */
final class OptionBinding implements SelectableItem {

    final GenderPopup owner;

    OptionBinding(GenderPopup owner) {
        this.owner = owner;
    }

	@Override
	public boolean isSelected(Object object) {
        GenderOption option = (GenderOption) object;
        // Matching is by label, so a null option, an empty label or a missing selectedOption is
        // never selected, and two options with the same label would both show as checked.
        return option != null && !TextUtils.isEmpty(option.label) && owner.selectedOption != null
                && option.label.equals(owner.selectedOption.label);
	}

	@Override
	public String getLabel(Object object) {
		GenderOption option = (GenderOption) object;
		return option != null ? option.label : null;
	}
}
