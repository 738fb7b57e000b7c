/*
 * Attached to the share popup's root view: it dismisses on the first ACTION_DOWN and returns true
 * for every event, so the whole gesture stays with this view.
 */
package com.sysanor.main.job.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 弹出窗口关闭点击事件监听
 * 
 */
final class PopupTouchListener implements View.OnTouchListener {
	PopupTouchListener(SharePopupWindow popup) {
		this.popup = popup;
	}

	private SharePopupWindow popup;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			popup.dismiss();
		}
		return true;
	}

}
