/*
 * Starts the activity's search when the view it is attached to is tapped. It keeps no state of its
 * own.
 */
package com.sysanor.main.ui.job;

import android.view.View;

final class FilterClickListener implements View.OnClickListener
{
	final JobFilterSearchActivity activity;
	
	FilterClickListener(final JobFilterSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View v)
	{
		this.activity.startSearch();
	}
	
}
