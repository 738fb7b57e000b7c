package com.sysanor.main.job.view;

import android.view.View;

final class ShareItemClickListener implements View.OnClickListener {
	ShareItemClickListener(SharePopupWindow popup, int _position, String _title) {
		this.popup = popup;
		position = _position;
		title = _title;
	}

	final int position;
	final String title;
	private SharePopupWindow popup;

	/**
	 * Closing starts before the callback. The listener is optional, and position is the item's
	 * index in the strings passed to setShareItems.
	 */
	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (popup.listener != null) {
			popup.listener.onItemClick(position, title);
		}
	}
}
