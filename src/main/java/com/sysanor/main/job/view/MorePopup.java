/*
 * Drop-down menu with three items, inflated from popupwindow_main and sized to its content. Each
 * item's click listener dismisses the popup and then forwards the tap to the MenuActionListener
 * set through setMenuListener, so that listener must be set before any item is tapped. toggle
 * opens or closes the menu against an anchor view.
 */
package com.sysanor.main.job.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sysanor.main.R;

/**
 * 弹出菜单
 */
public final class MorePopup extends PopupWindow {

	public MorePopup(Activity context) {

		super();

		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popupwindow_main, null);
		// 设置弹出窗体的View
		setContentView(contentView);
		// 设置弹出窗体的宽
		setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);

		setFocusable(true);

		// 设置弹出窗体可点击
		setOutsideTouchable(true);
		update();

		// 设置弹出窗体的背景
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		firstItem = contentView.findViewById(R.id.menu_first);
		firstItem.setOnClickListener(new MenuFirstClickListener(this));

		secondItem = contentView.findViewById(R.id.menu_second);
		secondItem.setOnClickListener(new MenuSecondClickListener(this));

		thirdItem = contentView.findViewById(R.id.menu_third);
		thirdItem.setOnClickListener(new MenuThirdClickListener(this));
	}

	private View contentView;
	private View firstItem;
	private View secondItem;
	private View thirdItem;
	/**
	 * Package-visible so the three item listeners can read it at click time; null until
	 * setMenuListener is called.
	 */
	MenuActionListener menuListener;

	public void toggle(View anchor) {
		if (!isShowing()) {
			// The offsets are in pixels: the menu drops from the anchor's bottom-left corner,
			// shifted 15 px up.
			showAsDropDown(anchor, 0, -15);
		} else {
			dismiss();
		}
	}

	public void setMenuListener(MenuActionListener listener) {
		menuListener = listener;
	}
}
