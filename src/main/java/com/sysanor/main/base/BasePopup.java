/*
 * Base for a popup tied to an anchor view. Subclasses set popupWindow, then show() drops it below
 * the anchor, offset by the anchor's right edge and by its top plus the title bar height. showing
 * stays true until the window reports dismissal.
 */
package com.sysanor.main.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sysanor.main.R;

public class BasePopup implements PopupWindow.OnDismissListener {
	
	protected Context context;
	
	protected View anchor;
	
	protected LayoutInflater inflater;
	
	protected ViewGroup container;
	
	protected boolean showing = false;
	
	public BasePopup(Context context,View anchor){
		this.context = context;
		this.anchor = anchor;
		inflater = LayoutInflater.from(context);
	}
	
	public PopupWindow popupWindow;
	
	public boolean show(){
		popupWindow.setOnDismissListener(this);
		if (anchor != null) {
			showing = true;
			popupWindow.showAsDropDown(anchor, anchor.getRight(), anchor.getTop()+context.getResources().getDimensionPixelSize(R.dimen.title_height));// 在anchor下方弹出一个窗口
			return true;
		}
		return true;
	}

	@Override
	public void onDismiss() {
		showing = false;
	}
}
