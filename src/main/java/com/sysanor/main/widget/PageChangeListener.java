/*
 * Keeps the banner in step with page selection: for each selected page it shows that page's title
 * if a title view exists, marks the matching dot selected and every other dot unselected, and
 * stores the position in currentIndex.
 */
package com.sysanor.main.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sysanor.main.R;

import java.util.List;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerPager banner;
    final List dots;

    PageChangeListener(BannerPager banner, List dots) {
        this.banner = banner;
        this.dots = dots;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (banner.titleView != null) {
            banner.titleView.setText(banner.titles.get(position));
        }
        for (int i = 0; i < this.dots.size(); i++) {
            if (position == i) {
                ((View) this.dots.get(position)).setBackgroundResource(R.drawable.dot_selected);
            } else {
                ((View) this.dots.get(i)).setBackgroundResource(R.drawable.dot_unselected);
            }
        }
        // Storing the position lets auto-scroll and the image actions carry on from a page the
        // user swiped to.
        banner.currentIndex = position;

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
