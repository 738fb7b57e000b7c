package com.seldeno.lib;

import android.content.Context;

/**
 * A holder-style adapter over items of any type, whose row layout is given by
 * {@link #getItemLayout(int)}.
 */
public abstract class BaseHolderAdapter extends BaseListAdapter<Object>
{
	public BaseHolderAdapter(Context context)
	{
		super(context);
	}

	public abstract int getItemLayout(int position);

	@Override
	public int getItemLayoutId(int position)
	{
		return getItemLayout(position);
	}
}
