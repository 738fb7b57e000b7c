/*
 * Clears the activity's search field when the view is tapped, by setting its text to an empty
 * string.
 */
package com.sysanor.main.ui.job;

import android.view.View;

final class ClearClickListener implements View.OnClickListener
{
	final JobFilterSearchActivity activity;
	
	ClearClickListener(final JobFilterSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v)
	{
		this.activity.searchInput.setText("");
	}
	
}
