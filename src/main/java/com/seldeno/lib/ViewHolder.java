package com.seldeno.lib;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one list row, each looked up once by id and then kept.
 */
public final class ViewHolder
{
	private final View itemView;
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHolder(View itemView)
	{
		this.itemView = itemView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int id)
	{
		View view = views.get(id);
		if (view == null)
		{
			view = itemView.findViewById(id);
			views.put(id, view);
		}
		return (V) view;
	}

	public <V extends View> V findView(int id)
	{
		return getView(id);
	}

	public <V extends View> V findViewById(int id)
	{
		return getView(id);
	}
}
