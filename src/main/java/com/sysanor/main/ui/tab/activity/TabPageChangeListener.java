/*
 * Keeps KonwnMoreActivity's tab indicator in step with the ViewPager by writing the activity's
 * shared position fields. While the user drags, onPageScrolled moves the indicator with the
 * finger. Once the pager starts settling, the scrolling flag freezes those updates, and
 * onPageSelected or the settle branch snaps the indicator to a whole tab. Each move is a zero- or
 * one-millisecond TranslateAnimation with fill-after, so the indicator keeps its layout place and
 * is only drawn shifted.
 */
package com.sysanor.main.ui.tab.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final KonwnMoreActivity activity;

    public TabPageChangeListener(KonwnMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {

        // Jumps from the dragged offset to the chosen tab: position 1 with 540 px tabs lands at
        // 540.
        Animation animation = new TranslateAnimation(activity.indicatorX, activity.tabWidth * position, 0.0F, 0.0F);
        activity.lastIndicatorX = (activity.tabWidth * position);

        activity.currentPage = position;

        animation.setFillAfter(true);
        animation.setDuration(0);

        activity.indicatorView.startAnimation(animation);

        activity.tabScrollView.smoothScrollTo((activity.currentPage - 1) * activity.tabWidth, 0);


    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.scrolling) {
            return;
        }
        if (activity.currentPage == position) {
            // Dragging toward the next page: page 0 at offset 0.25 with 540 px tabs gives 135.
            activity.indicatorX = (activity.tabWidth * activity.currentPage + (int) (positionOffset * activity.tabWidth));
        }
        if (activity.currentPage == position + 1) {
            // While dragging back, the pager reports the previous page: from page 1 at offset
            // 0.75, 540 minus 135 gives 405.
            activity.indicatorX = (activity.tabWidth * activity.currentPage - (int) ((1.0F - positionOffset) * activity.tabWidth));
        }

        Animation animation = new TranslateAnimation(activity.lastIndicatorX, activity.indicatorX, 0.0F, 0.0F);

        animation.setFillAfter(true);
        animation.setDuration(0);

        activity.indicatorView.startAnimation(animation);

        activity.tabScrollView.invalidate();

        activity.lastIndicatorX = activity.indicatorX;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.scrolling = false;
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            activity.scrolling = true;
            activity.lastIndicatorX = (activity.currentPage * activity.tabWidth);
            // Equal when the pager settles on the page already recorded, for example a drag
            // released without a page change, so the indicator is pulled back to that tab.
            if (activity.viewPager.getCurrentItem() == activity.currentPage) {
                activity.indicatorView.clearAnimation();
                Animation animation = new TranslateAnimation(activity.indicatorX, activity.currentPage * activity.tabWidth, 0.0F, 0.0F);
                animation.setFillAfter(true);
                animation.setDuration(1);
                activity.indicatorView.startAnimation(animation);

                activity.tabScrollView.invalidate();
                activity.indicatorX = (activity.currentPage * activity.tabWidth);
            }
        }

    }
}
