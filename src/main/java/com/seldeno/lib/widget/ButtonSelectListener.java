/*
 * Callback that receives the zero-based position of the button tapped in a ButtonSheetPopup.
 */
package com.seldeno.lib.widget;

public interface ButtonSelectListener {

	public abstract void onButtonSelected(int index);
}
