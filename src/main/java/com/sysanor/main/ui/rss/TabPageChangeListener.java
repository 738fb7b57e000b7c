/*
 * Reacts to paging in NearbyFollowFragment's pager. Any scroll hides the soft keyboard. Each
 * selection updates the tab header backgrounds and the mood anchor, records the page in the
 * fragment and in AppEnvironment.pendingCount, and posts an EventBus event for the newly selected
 * feed.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.widget.viewpagerindicator.ViewPagerIndicatorListener;

import de.greenrobot.event.EventBus;

final class TabPageChangeListener implements ViewPagerIndicatorListener {
    final NearbyFollowFragment owner;

    TabPageChangeListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        KeyboardUtil.hideKeyboard(owner.getActivity());
    }

    @Override
    public final void onPageSelected(int page) {
        String from;
        // Compares against the previous page. Because currentPage starts at 0, a first selection
        // of page 0 gives fromFirstPage, while a swipe from page 1 to page 0 gives remaining.
        if (owner.currentPage == page) {
            from = "fromFirstPage";
        } else {
            from = "remaining";
        }
        owner.currentPage = page;
        // Kept statically so the fragment restores this page on its next creation or resume.
        AppEnvironment.pendingCount = owner.currentPage;
        switch (page) {
            case 0:
                owner.nearbyText.setBackgroundResource(R.drawable.subtab_selected_bg);
                owner.followText.setBackgroundResource(R.drawable.subtab_normal_bg);
                owner.moodsAnchor.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventAction(EventType.SELECT_NEARBY, from));
                break;
            case 1:
                owner.nearbyText.setBackgroundResource(R.drawable.subtab_normal_bg);
                owner.followText.setBackgroundResource(R.drawable.subtab_selected_bg);
                owner.moodsAnchor.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventAction(EventType.SELECT_FEED));
                break;
        }
    }
}
