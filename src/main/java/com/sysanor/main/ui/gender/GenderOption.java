/*
 * Holds one option's display label; index starts at -1 and is not changed in this class.
 */
package com.sysanor.main.ui.gender;

public final class GenderOption {
	
	public int index = -1;
	public String label;
	
	public GenderOption(String label) {
		this.label = label;
	}
}
