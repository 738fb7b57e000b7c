package com.sysanor.main.job.view;

import android.view.MotionEvent;
import android.view.View;

import com.seldeno.lib.util.DensityUtil;

/**
 * 人才广告轮播触摸监听器
 */
final class TickerTouchListener implements View.OnTouchListener {
	TickerTouchListener(JobTicker ticker) {
		this.ticker = ticker;
	}

	final JobTicker ticker;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// DOWN stores x in downX and y in downY, and each MOVE adds one to
		// moveCount. Returning true only for a tap leaves all other events to the view's own
		// handling.
		boolean handle = false;
		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			ticker.downX = (int) event.getX();
			ticker.downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			ticker.moveCount++;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float x = Math.abs(event.getX() - ticker.downX);
			float y = Math.abs(event.getY() - ticker.downY);
			// 移动距离很小时视为点击
			if ((ticker.lastAction == MotionEvent.ACTION_DOWN || ticker.moveCount <= 3)
					&& x < DensityUtil.dip2px(ticker.context, 5.0F)
					&& y < DensityUtil.dip2px(ticker.context, 5.0F)) {
				handle = true;
				ticker.lastIndex = ticker.pager.getCurrentItem();
				JobTicker.openItemLink(ticker, ticker.lastIndex);
			}
			JobTicker.resetDownX(ticker);
			break;
		}
		// Keeps the raw previous action, so 0 means this event directly followed ACTION_DOWN.
		ticker.lastAction = action;
		return handle;
	}
}
