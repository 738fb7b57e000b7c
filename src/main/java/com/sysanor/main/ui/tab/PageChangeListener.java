/*
 * Drives the tab indicator of RelationFragment from ViewPager callbacks, writing straight into
 * that fragment's indicator fields. During a drag, onPageScrolled makes the indicator follow the
 * finger. Once the pager settles, onPageSelected jumps the indicator to the chosen tab, records
 * the page, scrolls the tab strip and posts that tab's event. Selecting the friend or fans tab
 * also clears its stored count and broadcasts, so FollowReceiver hides the marker.
 */
package com.sysanor.main.ui.tab;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.sysanor.main.event.EventAction;
import com.sysanor.main.ui.account.AccountPrefs;

import de.greenrobot.event.EventBus;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RelationFragment fragment;

    public PageChangeListener(RelationFragment relationFragment) {
        fragment = relationFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // A new drag turns live tracking in onPageScrolled back on; settling turns it off, so
            // the snap is handled by onPageSelected or by the branch below.
            fragment.isScrolling = false;
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            fragment.isScrolling = true;
            fragment.lastOffset = fragment.currentPage * fragment.tabWidth;
            // If the pager settles back on the same page, no selection callback follows, so the
            // indicator is returned to its tab here over 1 ms.
            if (fragment.viewPager.getCurrentItem() == fragment.currentPage) {
                fragment.indicator.clearAnimation();
                TranslateAnimation animation = new TranslateAnimation(fragment.indicatorX, fragment.currentPage
                        * fragment.tabWidth, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(1);
                fragment.indicator.startAnimation(animation);
                fragment.tabScrollView.invalidate();
                fragment.indicatorX = fragment.currentPage * fragment.tabWidth;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (!fragment.isScrolling) {
            if (fragment.currentPage == position) {
                // Dragging toward the next page: with tabWidth 270 and offset 0.5 on page 1,
                // indicatorX becomes 270 + 135 = 405.
                fragment.indicatorX = fragment.currentPage * fragment.tabWidth + (int) (fragment.tabWidth * positionOffset);
            }
            // Dragging toward the previous page: page 2 with position 1 and offset 0.75 gives 540 - 67
            // = 473.
            if (fragment.currentPage == position + 1) {
                fragment.indicatorX = fragment.currentPage * fragment.tabWidth - (int) (fragment.tabWidth
                        * (1 - positionOffset));
            }
            // Each frame animates from the last drawn position to the new one with zero duration
            // and fill-after, which simply moves the indicator; lastOffset then becomes the start
            // for the next frame.
            TranslateAnimation animation = new TranslateAnimation(fragment.lastOffset, fragment.indicatorX, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(0);
            fragment.indicator.startAnimation(animation);
            fragment.tabScrollView.invalidate();
            fragment.lastOffset = fragment.indicatorX;
        }
    }


    @Override
    public void onPageSelected(int position) {
        TranslateAnimation animation = new TranslateAnimation(fragment.indicatorX, (fragment.tabWidth) * position, 0, 0);
        fragment.lastOffset = position * fragment.tabWidth;
        fragment.currentPage = position;
        animation.setFillAfter(true);
        animation.setDuration(0);
        fragment.indicator.startAnimation(animation);
        // Scrolls the tab strip so the tab before the selected one sits at the left edge; for page
        // 0 the negative target is clamped to 0.
        fragment.tabScrollView.smoothScrollTo(fragment.tabWidth * (fragment.currentPage - 1), 0);
        EventBus.getDefault().post(new EventAction(fragment.tabEvents[position]));
        if (position == 3) {//清除关注提示
            AccountPrefs.getInstance().setNewFollow(0);
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(
                    new Intent("com.sysanor.main.follow"));
        }else if(1==position){//清除好友提示
            AccountPrefs.getInstance().setNewFriend(0);
            LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(
                    new Intent("com.sysanor.main.follow"));
        }
    }
}
