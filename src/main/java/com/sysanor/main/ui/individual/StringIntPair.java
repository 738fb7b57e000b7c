/*
 * A holder that pairs a string with an int; both values are set in the constructor and only read
 * through getters.
 */
package com.sysanor.main.ui.individual;

public final class StringIntPair {
	
	public StringIntPair(String text, int number) {
		this.text = text;
		this.number = number;
	}

	public final String getText() {
		return text;
	}

	public final int getNumber() {
		return number;
	}

	private String text;
	private int number;
}
