/*
 * Callback that receives a popup's result. CityFilterPopup passes its Cities value, which may be
 * null.
 */
package com.sysanor.main.ui.job;

public abstract interface OnSelectionListener
{
	public abstract void onResult(Object result);
}
