/*
 * Full-screen first-run guide of three swipeable pages with a row of indicator dots and page-view
 * tracking through TCAgent. onCreate builds the fragments, adapter, page-change listener and a
 * touch listener. updateIndicator keeps the dots and the tracked current page in step with the
 * selected page. On the last page the touch listener, which writes the gesture fields kept here,
 * calls startMainPage to open the tab screen and close this one. Back leaves the guide without
 * opening anything.
 */
package com.sysanor.main.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.ui.tab.ActivityTab;

import java.util.ArrayList;
import java.util.List;

/*************************
 *首次安装界面
 ************************/
public class ActivityFirstLaunch extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * 页面管理器
     */
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;
    /**
     * 适配器
     */
    private LaunchPagerAdapter adapter;
    /**
     * 指示器
     */
    @ViewInject(R.id.layout_indicator)
    private LinearLayout indicatorLayout;
    /**
     * 页面片段列表
     */
    List<Fragment> fragments;

    /**
     * 是否移动
     */
    boolean moved;
    /**
     * 上次触摸X、Y坐标
     */
    int lastX, lastY;
    /**
     * 按下X、Y坐标
     */
    int downX, downY;

    /**
     * Tracking names indexed by page position; the array must be at least as long as fragments,
     * because updateIndicator and startMainPage index it by page.
     */
    String[] pageNames = new String[]{"first_1", "first_2", "first_3"};

    /**
     * 当前页面
     */
    private int currentPage = -1;

    /**
     * 在最后一页时跳转到主页
     */
    void startMainPage() {
        // Acts only on the last page, so touch calls on earlier pages do nothing; tracking of that
        // last page is ended before leaving for the tab screen.
        if (viewPager.getCurrentItem() == fragments.size() - 1) {
            TCAgent.onEvent(this, "start_to_experience");
            TCAgent.onPageEnd(this, pageNames[pageNames.length - 1]);
            startActivity(ActivityTab.createIntent(this));
            disableExitAnimation();
            finish();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityFirstLaunch.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_first_launch;
    }

    @Override
    public final void initWindow() {
        super.initWindow();
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        fragments.add(LaunchPageFragment.newInstance(0));
        fragments.add(LaunchPageFragment.newInstance(1));
        fragments.add(LaunchPageFragment.newInstance(2));
        adapter = new LaunchPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the visible one loaded.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnTouchListener(new FirstLaunchTouchListener(this));
        // Starts tracking and sets the dots for page 0 here, since ViewPager does not call
        // onPageSelected for its initial page.
        updateIndicator(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
        //最后一页隐藏指示点
        if (position == fragments.size() - 1) {
            indicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新指示器
     *
     * @param position 选中的页面
     */
    private void updateIndicator(int position) {
        // Ends tracking of the previous page only when a different page is chosen; -1 means
        // nothing is tracked yet, e.g. the first call from onCreate with 0.
        if (-1 != currentPage) {
            if (position != currentPage) {
                TCAgent.onPageEnd(this, pageNames[currentPage]);
            }
        }
        // The dot at the selected position is disabled to mark it; currentPage changes only inside
        // this loop, so a position with no matching dot leaves it unchanged and records no page
        // start.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Every child of the indicator layout must be an ImageView, or this cast fails.
            ImageView iv = (ImageView) indicatorLayout.getChildAt(i);
            if (i == position) {
                iv.setEnabled(false);
                TCAgent.onPageStart(this, pageNames[i]);
                currentPage = position;
            } else {
                iv.setEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes without going to the tab screen.
        disableExitAnimation();
        finish();
    }
}
