/*
 * Fills item_genderlay rows for any item type by asking the SelectableItem set through
 * setSelectable for each row's label and checked state. The label goes to the name TextView and
 * the checked state to the selected flag of the check ImageView.
 */
package com.sysanor.main.ui.gender;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.ViewHolder;
import com.sysanor.main.R;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

public final class OptionAdapter<T> extends SelectableAdapter<T> {

	public OptionAdapter(Context context) {
		super(context);
	}

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.item_genderlay;
	}

	@Override
	public View getView(int position, View convertView, ViewHolder holder) {
		TextView title = holder.getView(R.id.name);
		T item = getItem(position);
		// Without a SelectableItem, the row is returned unbound and may still show text from a
		// recycled row.
		if(selectable == null) {
			return convertView;
		}
		title.setText(selectable.getLabel(item));
		ImageView checkBox = holder.getView(R.id.check);
		checkBox.setSelected(selectable.isSelected(item));
		return convertView;
	}

	@Override
	public void setSelectable(SelectableItem<T> selectable) {
		this.selectable = selectable;
	}
}
