package com.sysanor.main.job.view;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Removes the share popup once its slide-out has ended.
 */
final class DismissAnimationListener implements Animation.AnimationListener {

	final SharePopupWindow popup;

	DismissAnimationListener(SharePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	/**
	 * The window is removed on the next pass of the loop, not inside the animation callback.
	 */
	@Override
	public final void onAnimationEnd(Animation animation) {
		new Handler().post(new DismissRunnable(this));
	}
}
