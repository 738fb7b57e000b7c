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
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		ticker.indicator.setCurrentIndex(arg0);
	}
}
