/*
 * Cache of one contacts_list_item row's child views, set as the row's tag by UserMiniAdapter so
 * reused rows skip findViewById.
 */
package com.sysanor.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	final UserMiniAdapter adapter;
	ViewHolder(UserMiniAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView name;
	TextView company;
	TextView address;
	TextView marriage;
	TextView statusText;
}
