/*
 * Keeps the ticker's indicator in step with its ViewPager by passing each selected page position
 * to indicator.setCurrentIndex; the scroll-state and scroll-offset callbacks are ignored.
 */
package com.sysanor.main.job.view;

import android.support.v4.view.ViewPager;

/**
 * 人才广告轮播页面选项监听
 */
final class TickerPageListener implements ViewPager.OnPageChangeListener {
	TickerPageListener(JobTicker ticker) {
		this.ticker = ticker;
	}

	final JobTicker ticker;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		ticker.indicator.setCurrentIndex(position);
	}
}
