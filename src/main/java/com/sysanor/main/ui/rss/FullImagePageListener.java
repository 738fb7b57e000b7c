/*
 * Tracks which image page is showing in FullImageActivity by copying the selected position into
 * its currentIndex field; the scroll callbacks are left empty.
 */
package com.sysanor.main.ui.rss;

import android.support.v4.view.ViewPager;

final class FullImagePageListener implements ViewPager.OnPageChangeListener {

    final FullImageActivity activity;

    FullImagePageListener(FullImageActivity fullImageActivity) {
        activity = fullImageActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Updated only when a page is selected, so currentIndex keeps its old value during a drag.
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
