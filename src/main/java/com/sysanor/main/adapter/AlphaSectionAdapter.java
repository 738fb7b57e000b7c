/*
 * List adapter over AlphaSectionObj items that relies on BaseListAdapter for inflation and view
 * holders. Every position uses the tj_section layout, and bindView writes that item's section
 * string into tj_section_label. SectionedListAdapter wraps this adapter to work out the section
 * headers.
 */
package com.sysanor.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.sysanor.main.R;
import com.sysanor.main.model.AlphaSectionObj;

import java.util.List;

/**
 * 通讯录分割adapter
 * 
 * */
public class AlphaSectionAdapter extends BaseListAdapter<AlphaSectionObj> {

	public AlphaSectionAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.tj_section;
	}

	@Override
	public final List<AlphaSectionObj> getData() {
		return super.getData();
	}

	@Override
	public View bindView(final int position, View convertView, ViewHolder viewHolder) {

		/* 设置分割标题 */
		((TextView) viewHolder.getView(R.id.tj_section_label)).setText(super.getData().get(position).section);
		
		return convertView;
	}
}
