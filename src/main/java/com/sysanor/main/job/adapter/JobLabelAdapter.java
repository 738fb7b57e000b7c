/*
 * Shows one row per tag filter group, with the group's title and a JobLabelCells grid of its tags.
 * Labels given to setSelectedLabels are split per group, so each grid marks only tags it contains.
 * The callback given to setSelectionHolder is passed to every grid for label clicks. getView reads
 * both values at bind time, so changes show on the next bind.
 */
package com.sysanor.main.job.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.job.entity.TagFilter;
import com.sysanor.main.job.request.JobSelectionCallback;
import com.sysanor.main.job.view.JobLabelCells;

import java.util.ArrayList;
import java.util.Iterator;

public final class JobLabelAdapter extends BaseAdapter {
	private Activity activity;
	public ArrayList<TagFilter> items;
	private ArrayList<String> selectedLabels;
	private JobSelectionCallback selectionHolder;
	boolean selectable;

	public JobLabelAdapter(Activity activity, ArrayList<TagFilter> filters) {
		selectable = false;
		items = null;
		this.activity = activity;
		// Copies the filters so later changes to the caller's list do not alter the rows; a null
		// list throws here.
		items = new ArrayList<TagFilter>(filters);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getLabelAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored; an invalid position
		// returns null.
		View view = null;
		TagFilter label = getLabelAt(position);
		if (label != null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.layout_job_label_item, null);
			((TextView) view.findViewById(R.id.label_title)).setText(label.title);
			JobLabelCells labelCells = (JobLabelCells) view
					.findViewById(R.id.label_cells);
			ArrayList<String> tags = label.tags;
			ArrayList<String> selected = new ArrayList<String>();
			// Example: selected ["A","C"] against group tags ["A","B"] passes ["A"] to the grid.
			// With no selection or no tags, the grid gets an empty list.
			if (selectedLabels != null && tags != null) {
				Iterator iterator = selectedLabels.iterator();
				while (iterator.hasNext()) {
					String tag = (String) iterator.next();
					if (tags.contains(tag)) {
						selected.add(tag);
					}
				}
			}
			labelCells.setSelectedLabels(selected, label.tags);
			labelCells.setOnLabelClickListener(selectionHolder);
		}
		return view;
	}

	public final void setSelectionHolder(
			JobSelectionCallback callback) {
		selectionHolder = callback;
	}

	private TagFilter getLabelAt(int position) {
		// Returns null for a null list, a negative position or one past the last index, instead of
		// throwing.
		return items == null || position < 0 || position > items.size() - 1 ? null : items
				.get(position);
	}

	public final void setSelectedLabels(ArrayList<String> labels) {
		selectedLabels = labels;
	}
}
