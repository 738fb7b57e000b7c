/*
 * Closes MorePopup, then calls onSecondAction on its menuListener, which is read at click time and
 * must be non-null.
 */
package com.sysanor.main.job.view;

import android.view.View;

final class MenuSecondClickListener implements View.OnClickListener {
	MenuSecondClickListener(MorePopup popup) {
		this.popup = popup;
	}

	private MorePopup popup;

	@Override
	public void onClick(View v) {
		popup.dismiss();
		popup.menuListener.onSecondAction();
	}
}
