package com.seldeno.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CursorAdapter;

/**
 * A cursor adapter that starts without a cursor (see swapCursor) and holds an inflater for its
 * rows.
 */
public abstract class BaseCursorAdapter extends CursorAdapter
{
	protected LayoutInflater inflater;

	public BaseCursorAdapter(Context context)
	{
		super(context, null, 0);
		inflater = LayoutInflater.from(context);
	}
}
