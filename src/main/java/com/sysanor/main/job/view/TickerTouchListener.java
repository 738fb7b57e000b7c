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
		// DOWN stores x in scrollState and y in dragStart, and each MOVE adds one to
		// currentPosition. Returning true only for a tap leaves all other events to the view's own
		// handling.
		boolean handle = false;
		int pointId = event.getAction();
		switch (pointId & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			ticker.scrollState = (int) event.getX();
			ticker.dragStart = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			ticker.currentPosition++;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float x = Math.abs(event.getX() - ticker.scrollState);
			float y = Math.abs(event.getY() - ticker.dragStart);
			// 移动距离很小时视为点击
			if ((ticker.scrollTarget == MotionEvent.ACTION_DOWN || ticker.currentPosition <= 3)
					&& x < DensityUtil.dip2px(ticker.context, 5.0F)
					&& y < DensityUtil.dip2px(ticker.context, 5.0F)) {
				handle = true;
				ticker.lastIndex = ticker.pager.getCurrentItem();
				JobTicker.openItemLink(ticker, ticker.lastIndex);
			}
			JobTicker.resetScrollState(ticker);
			break;
		}
		// Keeps the raw previous action, so 0 means this event directly followed ACTION_DOWN.
		ticker.scrollTarget = pointId;
		return handle;
	}
}
