/*
 * Click handler for one share item: starts the popup's animated dismiss, then reports the item's
 * index in the setShareItems arrays and its text to the popup's listener, if one is set.
 */
package com.sysanor.main.job.view;

import android.view.View;

final class ShareItemClickListener implements View.OnClickListener {
	ShareItemClickListener(SharePopupWindow popup, int position, String title) {
		this.popup = popup;
		this.position = position;
		this.title = title;
	}

	final int position;
	final String title;
	private SharePopupWindow popup;

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (popup.listener != null) {
			popup.listener.onItemClick(position, title);
		}
	}
}
