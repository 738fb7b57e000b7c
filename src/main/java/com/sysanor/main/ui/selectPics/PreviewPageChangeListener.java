/*
 * Keeps the preview's page counter and current index in step with the page the user swipes to,
 * skipping a position equal to the list size, which has no photo.
 */
package com.sysanor.main.ui.selectPics;

import android.support.v4.view.ViewPager;

final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PreviewImageActivity activity;

    PreviewPageChangeListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        if (position != activity.photoPaths.size()) {
            activity.showPosition(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // do nothing
    }

}
