/*
 * Relations screen with four tabbed lists (recent, friends, following, fans) in a ViewPager under
 * a scrollable tab strip with a sliding indicator. onActivityCreated measures the screen, builds
 * the tab views, creates the four child fragments and attaches them through ChildPagerAdapter.
 * PageChangeListener writes the indicator state held in the package-visible fields. Tab index is
 * the shared key, so TAB_TITLES, the fragment list and tabEvents must stay in the same order.
 * Markers on the friend and fans tabs are refreshed in onResume and by FollowReceiver while the
 * screen is resumed.
 */
package com.sysanor.main.ui.tab;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.tab.friend.FansFragment;
import com.sysanor.main.ui.tab.friend.FollowingFragment;
import com.sysanor.main.ui.tab.friend.FriendListFragment;
import com.sysanor.main.ui.tab.friend.RecentVisitorsFragment;
import com.sysanor.main.util.AppUtils;
import com.sysanor.main.widget.NavTitleView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public final class RelationFragment extends BaseFragment implements View.OnClickListener {
    public static String[] TAB_TITLES = new String[]{"最近联系", "好友", "已关注", "粉丝"};
    /**
     * 选择联系人搜索
     */
    @ViewInject(R.id.relationSearchButton)
    private ImageButton relationSearchButton;
    @ViewInject(R.id.titleView)
    private TextView titleView;
    /**
     * 顶部选项卡滚动条
     */
    @ViewInject(R.id.tabScrollView)
    HorizontalScrollView tabScrollView;
    /**
     * 选项卡标签容器
     */
    @ViewInject(R.id.tabContainer)
    private LinearLayout tabContainer;

    /**
     * 滑动指示条
     */
    @ViewInject(R.id.indicator)
    ImageView indicator;
    /**
     * 内容区
     */
    @ViewInject(R.id.relationViewPager)
    ViewPager viewPager;
    /**
     * 指示条当前位置
     */
    int indicatorX = 0;
    /**
     * 上次滑动条的位移
     */
    int lastOffset;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 选项卡宽度
     */
    int tabWidth;
    /**
     * 是否滚动中
     */
    boolean isScrolling;

    private ArrayList<Fragment> fragments;
    /**
     * 当前页
     */
    int currentPage = 0;
    /**
     * 粉丝选项卡提示信息
     */
    NavTitleView caredTab;
    /**
     * 好友选项卡提示信息
     */
    NavTitleView friendTab;

    private BroadcastReceiver followReceiver = new FollowReceiver(this);

    /**
     * Bus event for each tab, indexed by page position; it is posted when the tab is selected and
     * again when the bottom relation button is tapped.
     */
    EventType[] tabEvents = {EventType.SELECT_RECENT, EventType.SELECT_FRIEND, EventType.SELECT_HAS_CARED, EventType.SELECT_CARED};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relation;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // childIndex in the arguments chooses the start page, default 0; the value is also
            // copied into AppEnvironment.launchCount.
            currentPage = bundle.getInt("childIndex", 0);
            AppEnvironment.launchCount = currentPage;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Rounded quarter of the screen width: 1080 px gives 270, and 1082 px gives 270.5 + 0.5 =
        // 271.
        tabWidth = (int) (screenWidth / 4d + 0.5);

        indicator.getLayoutParams().width = tabWidth;

        titleView.setOnClickListener(new TitleClickListener(this));

        relationSearchButton.setOnClickListener(new SearchRelationsClickListener(this));

        // Logs only whether a token exists, not its value.
        LogUtil.log("token present: " + (AccountPrefs.getInstance().getToken() != null));

        // The contact check runs on its own thread, and only once contacts have been uploaded.
        if (AccountPrefs.getInstance().isContactsUploaded()) {
            Thread thread = new UserInfoThread(this);
            thread.start();
        }

        // Tabs must be built after screenWidth is set, since initTabs divides it to get the tab
        // width.
        initTabs();

        // 内容页
        fragments = new ArrayList<>();
        fragments.add(new RecentVisitorsFragment());
        fragments.add(new FriendListFragment());
        fragments.add(new FollowingFragment());
        fragments.add(new FansFragment());
        final ChildPagerAdapter adapter = new ChildPagerAdapter(this, getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        adapter.setFragments(fragments);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(currentPage);
        // A limit of 3 keeps the other three pages alive alongside the current one, so switching
        // tabs does not recreate lists.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 初始化选项卡
     */
    private void initTabs() {
        // Here the integer division runs before 0.5 is added, so the width is truncated: 1082 px
        // gives 270, one less than tabWidth.
        int tabItemWidth = (int) (screenWidth / 4 + 0.5);
        for (int i = 0; i < 4; i++) {
            NavTitleView navTitleView = new NavTitleView(getActivity());
            // Index 3 (fans) and index 1 (friends) keep references so their markers can be shown
            // or hidden later.
            if (i == 3) {
                caredTab = navTitleView;
            } else if (1 == i) {
                friendTab = navTitleView;
            }

            navTitleView.getTitleView().setText(TAB_TITLES[i]);
            navTitleView.getTitleView().setTextColor(getResources().getColor(R.color.font_normal));
            navTitleView.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getTextSize(getActivity()));
            tabContainer.addView(navTitleView, tabItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            navTitleView.setOnClickListener(this);
            // The tag holds the tab index that onClick reads back as the page to show.
            navTitleView.setTag(i);
        }
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem((int) v.getTag());
    }

    /**
     * The title is the way back: a tap closes the relations screen.
     */
    void onTitleClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Counts are re-read on resume because broadcasts sent while paused are not received.
        int newFollowCount = AccountPrefs.getInstance().getNewFollow();
        int visibility = newFollowCount > 0 ? View.VISIBLE : View.GONE;
        if (caredTab != null) {
            caredTab.setActionVisibility(visibility);
        }
        newFollowCount = AccountPrefs.getInstance().getNewFriend();
        visibility = newFollowCount > 0 ? View.VISIBLE : View.GONE;
        if (friendTab != null) {
            friendTab.setActionVisibility(visibility);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sysanor.main.follow");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                followReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver only listens
        // while the screen is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(followReceiver);
    }

    @Override
    public void onEventMainThread(EventAction eventAction) {
        switch (eventAction.getType()) {
            case CLICK_BOTTOM_RELATION://刷新当前列表
                // Re-posting the current tab's event asks the visible list to refresh.
                EventBus.getDefault().post(new EventAction(tabEvents[viewPager.getCurrentItem()]));
                break;
        }
    }

}
