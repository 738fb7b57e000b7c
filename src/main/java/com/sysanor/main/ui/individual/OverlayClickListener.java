/*
 * Closes the activity's popup when the overlay is tapped, but only while the popup is showing, so
 * a tap with no popup open does nothing.
 */
package com.sysanor.main.ui.individual;

import android.view.View;

/**
 * Overlay click listener.
 *
 */
final class OverlayClickListener implements View.OnClickListener {
	final IndividualBaseActivity activity;
	OverlayClickListener(IndividualBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
			this.activity.dismissPopupAndMarkShown();
		}
	}
}
