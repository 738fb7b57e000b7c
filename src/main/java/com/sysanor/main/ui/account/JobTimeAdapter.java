/*
 * List adapter showing one year string per row for ActivityJobTime; items is filled in from
 * outside, and while it is null the list is empty.
 */
package com.sysanor.main.ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanor.main.R;

final class JobTimeAdapter extends BaseAdapter {

	String[] items;
	final ActivityJobTime activity;

	JobTimeAdapter(ActivityJobTime activity) {
		this.activity = activity;
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final int getCount() {
		return items != null ? items.length : 0;
	}

	/**
	 * Bounds-checked lookup: null items, or a negative or too-large position, gives null.
	 */
	private String getItemAt(int position) {
		return items != null && position >= 0 && position < items.length ? items[position] : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView and inflates a new row only when none is passed in.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_list_job_time, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.job_time_year);
		textView.setText(getItemAt(position));
		return convertView;
	}
}
