/*
 * Shows each item of a SelectableAdapter as one text row, taking the text from the SelectableItem
 * given to setSelectable.
 */
package com.sysanor.main.ui.job;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.ViewHolder;
import com.sysanor.main.R;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

public class OptionAdapter<T> extends SelectableAdapter<T> {

	private int layoutResId = 0;
	public OptionAdapter(Context context) {
		super(context);
	}
	
	/**
	 * The byte argument only picks this constructor, which switches rows to view_cell_separators;
	 * the other constructor leaves layoutResId 0, so rows use view_cell_text.
	 */
	public OptionAdapter(Context context, byte b) {
		super(context);
		layoutResId = R.layout.view_cell_separators;
	}

	@Override
	public void setSelectable(SelectableItem<T> selectable) {
		this.selectable =  selectable;
	}
	
	@Override
	public int getItemLayoutId(int position) {
		return layoutResId > 0 ? layoutResId : R.layout.view_cell_text;
	}

	@Override
	public View getView(final int position, View convertView, final ViewHolder holder) {

		TextView textView = holder.getView(R.id.text);
		T item = getItem(position);
        // With no selectable set, the row's text is left untouched.
        if (selectable != null) {
            textView.setText(selectable.getLabel(item));
        }
		
		return convertView;
	}
}
