/*
 * GridView that consumes every ACTION_MOVE touch event before the grid sees it, so dragging cannot
 * scroll it while other actions still pass through.
 */
package com.seldeno.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridView extends GridView {

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGridView(Context context) {
		super(context);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true reports the move as handled without dispatching it to the grid or its
		// children.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;// 禁止Gridview进行滑动
		}
		return super.dispatchTouchEvent(ev);
	}
}
