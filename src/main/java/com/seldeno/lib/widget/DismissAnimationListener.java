package com.seldeno.lib.widget;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Removes the popup window once its hide animation has ended.
 */
final class DismissAnimationListener implements Animation.AnimationListener {

	final ButtonSheetPopup popup;

	DismissAnimationListener(ButtonSheetPopup buttonSheetPopup) {
		popup = buttonSheetPopup;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * The window is not removed inside the animation callback, but on the next pass of the loop.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		new Handler().post(new DismissTask(this));
	}
}
