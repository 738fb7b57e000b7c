package com.seldeno.lib;

import android.content.Context;

/**
 * A {@link BaseListAdapter} in the holder style: subclasses give
 * {@link #getItemLayoutId(int)} and {@link #bindView(int, android.view.View, ViewHolder)}.
 */
public abstract class ViewHolderAdapter<T> extends BaseListAdapter<T>
{
	public ViewHolderAdapter(Context context)
	{
		super(context);
	}
}
