/*
 * Deferred retry of SharePopupWindow.show. When run, it shows the popup at the bottom of the
 * activity's decor view and plays the slide-in only if the activity window is active by then;
 * otherwise it does nothing and posts no further retry.
 */
package com.sysanor.main.job.view;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sysanor.main.R;

/**
 * 显示弹出窗口功能
 * 
 */
final class ShowPopupRunnable implements Runnable {

	ShowPopupRunnable(SharePopupWindow popup) {
		this.popup = popup;
	}

	final SharePopupWindow popup;

	@Override
	public void run() {
		if (popup.activity.getWindow().isActive()) {
			popup.showAtLocation(popup.activity.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			Animation animation = AnimationUtils.loadAnimation(popup.activity,
					R.anim.share_slide_in_bottom);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			popup.animatedView.startAnimation(animation);
		}
	}
}
