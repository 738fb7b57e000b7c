/*
 * Touch listener that starts the popup's animated dismissal on each down-press and consumes every
 * event, so the rest of the gesture has no further effect.
 */
package com.seldeno.lib.widget;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {

	final ButtonSheetPopup popup;
	
	DismissTouchListener(ButtonSheetPopup buttonSheetPopup) {
		popup = buttonSheetPopup;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			popup.dismiss();
		}
		return true;
	}
}
