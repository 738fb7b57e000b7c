package com.sysanor.main.ui.gender;

public interface OnOptionSelectedListener {

	/**
	 * Receives the list position of the tapped option.
	 */
	void onOptionSelected(int option);
}
