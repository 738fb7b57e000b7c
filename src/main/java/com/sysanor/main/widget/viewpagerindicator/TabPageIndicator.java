/*
 * Tabs are rebuilt on each setViewPager call from the adapter the pager holds at that moment. The
 * adapter must therefore be set first, and later changes to it need another call. setViewPager
 * also takes the pager's single page listener for this view. A tap sets the pager's current item,
 * and the change comes back through onPageSelected, which restyles every tab; scroll callbacks are
 * ignored.
 */
package com.sysanor.main.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle. A tap on a
 * tab shows its page; the tab of the current page is drawn selected.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        // Clears the tabs of any earlier call so they are not doubled.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 shares the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the tab of the page already shown, which no page change would report.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // A position with no tab leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundResource(i == position ? R.drawable.subtab_selected_bg : R.drawable.subtab_normal_bg);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private final class TabClickListener implements View.OnClickListener {
        final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(position);
        }
    }
}
