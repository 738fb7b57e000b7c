/*
 * Lists users as forwarding candidates from ForwardsEntry items set through setItems. Each row
 * shows the user's logo, the name with a gender icon, the headline, a checkbox bound to the
 * entry's selected flag, and a mark shown when its checked flag is set. Views are looked up again
 * on every bind rather than cached in a holder.
 */
package com.sysanor.main.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.job.entity.ForwardsEntry;
import com.sysanor.main.job.view.TJCheckBox;
import com.sysanor.main.model.JobForwardsUser;

import java.util.ArrayList;

public final class JobForwardsAdapter extends BaseAdapter {
	Context context;
	protected ArrayList<ForwardsEntry> items;
	private int selectionMode;

	@Override
	public final int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems.
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public final ForwardsEntry getItemAt(int position) {
		// Null only when no list is set; an out-of-range position still throws from ArrayList.get.
		return items != null ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View contentView;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.layout_forwards_item, null);
			contentView = convertView;
		} else {
			contentView = convertView;
		}
		ImageView userLogoView = (ImageView) contentView
				.findViewById(R.id.forwards_user_logo);
		TextView userNameText = (TextView) contentView
				.findViewById(R.id.user_name);
		TextView userHeadlineText = (TextView) contentView
				.findViewById(R.id.user_headline);
		TJCheckBox checkBox = (TJCheckBox) contentView
				.findViewById(R.id.forwards_item_checkbox);
		TextView checkedMark = (TextView) contentView
				.findViewById(R.id.checked_mark);
		// Calls getItemAt directly, so binding needs a set list and an entry with a non-null user.
		JobForwardsUser user = getItemAt(position).user;
		checkBox.setChecked(getItemAt(position).selected);
		if (getItemAt(position).checked) {
			checkedMark.setVisibility(View.VISIBLE);
		} else {
			checkedMark.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(user.logo_url, userLogoView,
				ImageOptions.roundedOptions180);
		userNameText.setText(user.name);
		int genderIcon;
		// Empty gender passes 0, which clears the drawable. "m" gives the male icon, and every
		// other value gives the female icon.
		if (TextUtils.isEmpty(user.gender)) {
			genderIcon = 0;
		} else if ("m".equals(user.gender)) {
			// 男
			genderIcon = R.drawable.scard_male_icon;
		} else {
			// 女
			genderIcon = R.drawable.scard_female_icon;
		}
		// The icon goes in the right-hand slot of the name text.
		userNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				genderIcon, 0);
		userHeadlineText.setText(user.headline);
		return convertView;
	}

	public final void enableSelectionMode() {
		selectionMode = 1;
	}

	public JobForwardsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference without calling notifyDataSetChanged, so callers refresh
	 * the view themselves.
	 */
	public final void setItems(ArrayList<ForwardsEntry> items) {
		this.items = items;
	}
}
