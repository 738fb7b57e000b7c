/*
 * Callback for choosing a filter option, which it identifies by position.
 */
package com.sysanor.main.ui.job;

public abstract interface OnOptionSelectedListener
{
	public abstract void onOptionSelected(int position);
}
