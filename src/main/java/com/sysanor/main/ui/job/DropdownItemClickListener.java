/*
 * Stores the tapped row in selectedIndex, then dismisses the popup. FilterDropdown.onDismiss reads
 * that index, so the write must come first.
 */
package com.sysanor.main.ui.job;

import android.view.View;
import android.widget.AdapterView;

final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
	final FilterDropdown dropdown;
	DropdownItemClickListener(FilterDropdown dropdown) {
		this.dropdown = dropdown;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.dropdown.selectedIndex = position;
		if (this.dropdown.popupWindow != null) {
			this.dropdown.popupWindow.dismiss();
		}
	}
}
