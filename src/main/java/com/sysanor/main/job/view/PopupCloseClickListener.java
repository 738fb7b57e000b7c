/*
 * Cancel-button handler: calls the popup's overridden dismiss, which starts the slide-out instead
 * of closing the window directly.
 */
package com.sysanor.main.job.view;

import android.view.View;

/**
 * 弹出窗口关闭点击事件监听
 * 
 */
final class PopupCloseClickListener implements View.OnClickListener {
	PopupCloseClickListener(SharePopupWindow popup) {
		this.popup = popup;
	}

	private SharePopupWindow popup;

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
