package com.sysanor.main.widget.viewpagerindicator;

/**
 * Page changes of a DefaultTabViewPager, as its pages scroll and one is selected.
 */
public interface ViewPagerIndicatorListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
