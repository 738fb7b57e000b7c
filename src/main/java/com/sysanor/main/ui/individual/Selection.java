package com.sysanor.main.ui.individual;

/**
 * Selected item in primary & secondary lists.
 *
 */
public final class Selection {
	/**
	 * primary is the first-list item; secondary is empty until a second-list item is chosen.
	 */
	String primary;
	String secondary;
	public Selection(String primary, String secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
