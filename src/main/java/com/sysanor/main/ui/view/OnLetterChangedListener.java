/*
 * Receives the letter AlphaSideBar newly selects during a touch down or move.
 */
package com.sysanor.main.ui.view;

public interface OnLetterChangedListener {
	public void onLetterChanged(String letter);
}
