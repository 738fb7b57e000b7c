/*
 * An OptionAdapter that draws every item with the simple_textview_layout02 layout. CityFilterPopup
 * uses it for the city column.
 */
package com.sysanor.main.ui.job;

import android.content.Context;

import com.sysanor.main.R;

public final class PlainItemAdapter<T> extends OptionAdapter<T>
{
	
	public PlainItemAdapter(final Context context)
	{
		super(context);
	}
	
	@Override
	public final int getItemLayoutId(final int position)
	{
		return R.layout.simple_textview_layout02;
	}
	
}
