/*
 * Returns true for every touch, so touches on the share panel do not reach the root view's
 * dismissing listener.
 */
package com.sysanor.main.job.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消费触摸事件，使内容区域的触摸不会关闭弹出窗口
 * 
 */
final class ConsumeTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
