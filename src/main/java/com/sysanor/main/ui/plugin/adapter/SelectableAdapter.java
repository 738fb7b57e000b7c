/*
 * Renders each list row as a title plus a check marker, and asks a pluggable SelectableItem for
 * both the row's text and whether its marker shows. Callers create the adapter, call
 * setSelectable, then add items. Every view type uses the same row layout.
 */
package com.sysanor.main.ui.plugin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.sysanor.main.R;

public class SelectableAdapter<T> extends BaseListAdapter<T> {

	/**
	 * Null until setSelectable is called; while it is null, getView leaves the row's text and
	 * marker as the inflated or recycled view already had them.
	 */
	protected SelectableItem<T> selectable;

	public SelectableAdapter(Context context) {
		super(context);
	}

	public void setSelectable(SelectableItem<T> selectable) {
		this.selectable = selectable;
	}

	@Override
	public int getItemLayoutId(int type) {
		return R.layout.list_item_selectable;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		TextView nameView = holder.findView(R.id.title);
		View selectedView = holder.findView(R.id.done);
		T item = getItem(position);
		if (selectable != null) {
			nameView.setText(selectable.getLabel(item));
			// INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether
			// or not a row is selected.
			if(selectable.isSelected(item))
				selectedView.setVisibility(View.VISIBLE);
			else
				selectedView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
