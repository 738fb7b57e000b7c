/*
 * Hosts a two-page pager of nearby and followed feeds, with its own tab headers, a create-post
 * button, a mood picker and a menu button. It shows a red dot whenever any comment, new-status or
 * like count is pending. Tab taps and swipes both end in TabPageChangeListener, which stores the
 * chosen page in AppEnvironment.pendingCount; creation and resume restore the page from there.
 * While the fragment is resumed, a local broadcast receiver refreshes the dot. A one-time
 * onboarding popup appears when the search tab of the bottom bar is current.
 */
package com.sysanor.main.ui.rss;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.AppConfig;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.createFeed.CreateFeedActivity;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;
import com.sysanor.main.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 附近_关注
 */

public class NearbyFollowFragment extends BaseFragment{
    @ViewInject(R.id.vp)
    private CustomViewPager viewPager;

    /**
     * Static, so every instance of this fragment shares it; only TabPagerAdapter.getItem writes
     * it.
     */
    static Fragment currentFragment;

    @ViewInject(R.id.nearby_tab_left)
    private ImageView menuIcon;

    /**
     * Package-visible so TabPageChangeListener can hide it on the follow page.
     */
    @ViewInject(R.id.mood_anchor)
    View moodsAnchor;

    @ViewInject(R.id.nearby_tab)
    private RelativeLayout nearbyTab;

    @ViewInject(R.id.follow_tab)
    private RelativeLayout followTab;

    /**
     * Package-visible, like followText, because TabPageChangeListener swaps the selected and
     * normal backgrounds of the two tab texts.
     */
    @ViewInject(R.id.nearby_text)
    TextView nearbyText;

    @ViewInject(R.id.follow_text)
    TextView followText;

    @ViewInject(R.id.create_post)
    private ImageView postIcon;

    @ViewInject(R.id.red_dot)
    private ImageView redDot;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Last page index handled by TabPageChangeListener. It starts at 0, so a first selection of
     * page 0 is reported as fromFirstPage.
     */
    int currentPage;

    /**
     * Null until the onboarding popup is first shown; every popup listener checks it and isShowing
     * before dismissing.
     */
    PopupWindow popupWindow;

    /**
     * Registered in onResume and unregistered in onPause, so red-dot updates arrive only while the
     * fragment is resumed.
     */
    private BroadcastReceiver statusReceiver = new StatusReceiver(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both arrays must keep the same length and order: TabPagerAdapter takes the page count
        // from the titles and builds page i from classNames[i].
        String[] titles = {"附近", "关注"};
        String[] classNames = {DiscoverNearbyFragment.class.getName(), FollowedStatusFragment.class.getName()};
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), classNames, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        // restore the last selected page
        if (AppEnvironment.pendingCount > 0) {
            // Page 0 is the pager's starting page, so only a positive stored page needs an
            // explicit switch.
            selectPage(AppEnvironment.pendingCount);
        }

        nearbyTab.setOnClickListener(new NearbyTabClickListener(this));

        followTab.setOnClickListener(new FollowTabClickListener(this));

        // Toggles the host's sliding menu, so this fragment must live inside an ActivityTab.
        menuIcon.setOnClickListener(new PostTabClickListener(this));
        postIcon.setImageResource(R.drawable.n_icon_createpost);
        postIcon.setOnClickListener(new CreatePostClickListener(this));
        moodsAnchor.setOnClickListener(new MoodsClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed here because broadcasts sent while the fragment was paused never reach the
        // unregistered receiver.
        updateRedDot();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sysanor.main.comment_status");
        intentFilter.addAction("com.sysanor.main.new_status");
        intentFilter.addAction("com.sysanor.main.like_status");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusReceiver, intentFilter);

        showSearchPopup();

        // Returns the pager to the page stored in the static pendingCount when the two differ; the
        // null check guards against a pager that has not been injected.
        if (viewPager != null && viewPager.getCurrentItem() != AppEnvironment.pendingCount) {
            selectPage(AppEnvironment.pendingCount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker or login, is ignored.
        if (resultCode == android.app.Activity.RESULT_OK) {

            Object obj;

            switch (requestCode) {
                // Picture selection started by CreatePostClickListener returns the chosen paths
                // under the extra obj. They are forwarded to CreateFeedActivity, whose result
                // comes back as request code 2.
                case 1:
                    obj = data.getSerializableExtra("obj");
                    ArrayList<String> paths = (ArrayList<String>) obj;
                    startActivityForResult(CreateFeedActivity.createIntentWithPics(getActivity(), paths), 2);
                    getActivity().overridePendingTransition(R.anim.seldeno_down, R.anim.main_no_anim);
                    break;
                case 2:
                    obj = data.getSerializableExtra("obj");
                    break;
                case 3:
                    selectPage(1);
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(EventAction action) {
        // Only the bottom search-tab click is handled; any other event type falls through.
        switch (action.getType()) {
            case CLICK_BOTTOM_SEARCH:
                selectPage(viewPager.getCurrentItem());
                showSearchPopup();
                break;
        }
    }

    /**
     * Adds up the three pending counters kept in AccountPrefs. For example, counts of 0, 2 and 0
     * give 2, so the dot shows; three zeros hide it. StatusReceiver also calls this.
     */
    void updateRedDot() {
        int total = AccountPrefs.getInstance().getFeedCommentCount()
                + AccountPrefs.getInstance().getNewStatus()
                + AccountPrefs.getInstance().getLikeStatus();

        redDot.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("InflateParams")
    private void showSearchPopup() {
        // The value -1, used when the fragment is detached, matches no tab ordinal, so the method
        // returns early.
        int current = getActivity() != null ? ((ActivityTab) getActivity()).getCurrentTabIndex() : -1;
        if (BottomBarType.SEARCH.ordinal() != current) {
            return;
        }
        // the first-run flag is read statically once the config has been set up
        AppConfig.getInstance(getActivity());
        // The popup needs both the first-run flag and a logged-in user, and markFirstRssDone runs
        // before the popup is built.
        if (AppConfig.isFirstRss() && AccountPrefs.getInstance().isLogin()) {
            AppConfig.getInstance(getActivity()).markFirstRssDone();
            ImageView popupView = (ImageView) LayoutInflater.from(getActivity()).inflate(
                    R.layout.near_discover_first_meet_popup, null);
            Drawable drawable = getResources().getDrawable(R.drawable.n_onboard_switch_popup);
            popupView.setBackground(drawable);
            // Full-screen and focusable, so back dismisses it. The touch interceptor set below
            // dismisses it on any touch.
            popupWindow = new PopupWindow(popupView,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // With NO_GRAVITY and zero offsets, the full-screen popup is placed at the top-left of
            // postIcon's window.
            popupWindow.showAtLocation(postIcon, Gravity.NO_GRAVITY, 0, 0);

            popupWindow.setTouchInterceptor(new SearchPopupTouchListener(this));
            popupView.setOnKeyListener(new SearchPopupKeyListener(this, popupView));
            popupView.setOnClickListener(new PopupDismissListener(this));
        }
    }

    /**
     * All three popup listeners call this. It also stores is_first_meet as false in AppConfig even
     * when the popup is already gone.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        AppConfig.getInstance(getActivity()).putBoolean("is_first_meet", false);
    }

    /**
     * Only indexes 0 and 1 move the pager; any other value, including an out-of-range
     * pendingCount, is ignored.
     */
    public final void selectPage(int page) {
        switch (page) {
            case 0:
                viewPager.setCurrentItem(page);
                break;
            case 1:
                viewPager.setCurrentItem(page);
                break;
        }
    }
}
