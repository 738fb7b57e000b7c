package com.sysanor.main.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose pages are tabs: a TabPageIndicator shows their titles, or a
 * ViewPagerIndicatorListener hears the page changes. The pager holds one page listener, so the one
 * set last is the one that hears.
 */
public class DefaultTabViewPager extends ViewPager {

    public DefaultTabViewPager(Context context) {
        super(context);
    }

    public DefaultTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    /** Opens on the first tab. */
    public void initTabs() {
        setCurrentItem(0);
    }

    public void setOnPageChangeListener(ViewPagerIndicatorListener listener) {
        setOnPageChangeListener(new IndicatorPageChangeListener(listener));
    }

    private static final class IndicatorPageChangeListener extends SimpleOnPageChangeListener {
        final ViewPagerIndicatorListener listener;

        IndicatorPageChangeListener(ViewPagerIndicatorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(position);
        }
    }
}
