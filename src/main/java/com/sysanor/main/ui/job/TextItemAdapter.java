/*
 * An OptionAdapter that draws each item with simple_textview_layout and writes into the R.id.label
 * view the text that the SelectableItem returns for that item.
 */
package com.sysanor.main.ui.job;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.ViewHolder;
import com.sysanor.main.R;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

public final class TextItemAdapter<T> extends OptionAdapter<T>
{
	
	public TextItemAdapter(final Context context)
	{
		super(context);
	}
	
	@Override
	public final void setSelectable(final SelectableItem<T> selectable)
	{
		// Stores the provider in the selectable field that getView reads.
		this.selectable = selectable;
	}
	
	@Override
	public final int getItemLayoutId(final int position)
	{
		return R.layout.simple_textview_layout;
	}
	
	@SuppressWarnings ("unchecked")
	@Override
	public final View getView(final int position, final View convertView, final ViewHolder viewHolder)
	{
		TextView labelView = viewHolder.findViewById(R.id.label);
		T item = this.getItem(position);
		// If no selectable is set, the label text is left unchanged.
		if (this.selectable != null)
			labelView.setText(this.selectable.getLabel(item));
		return convertView;
	}
	
}
