/*
 * Touch listener that claims every event, so touches on its view go no further.
 */
package com.seldeno.lib.widget;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
	
	ConsumeTouchListener() {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return true;
	}
}
