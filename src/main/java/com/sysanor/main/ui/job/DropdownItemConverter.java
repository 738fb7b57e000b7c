/*
 * Tells the dropdown's adapter how to draw each string: the label is the string itself, and no row
 * is ever marked selected.
 */
package com.sysanor.main.ui.job;

import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class DropdownItemConverter implements SelectableItem<String> {
	final FilterDropdown dropdown;
	DropdownItemConverter(FilterDropdown dropdown) {
		this.dropdown = dropdown;
	}

	@Override
	public final boolean isSelected(String data) {
		return false;
	}

	@Override
	public final String getLabel(String data) {
		return data;
	}
}
