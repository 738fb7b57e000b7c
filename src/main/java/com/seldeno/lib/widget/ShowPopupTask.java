/*
 * Delayed retry of ButtonSheetPopup.show. When run, it shows the popup at the bottom of the
 * activity's decor view and slides the panel in with fill-after, but only if the window is active
 * by then; otherwise it does nothing and schedules no further retry.
 */
package com.seldeno.lib.widget;

import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.seldeno.lib.R;

final class ShowPopupTask implements Runnable {
	final ButtonSheetPopup popup;
	ShowPopupTask(ButtonSheetPopup buttonSheetPopup) {
	    popup = buttonSheetPopup;
	}

	@Override
	public final void run() {
	    if(this.popup.activity.getWindow().isActive()){
		    this.popup.showAtLocation(this.popup.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	    	Animation animShowAnimation = AnimationUtils.loadAnimation(this.popup.activity, R.anim.show_bottom_anim);
	    	animShowAnimation.setFillEnabled(true);
	    	animShowAnimation.setFillAfter(true);
	    	this.popup.animatedView.startAnimation(animShowAnimation);
	    }
	}
}
