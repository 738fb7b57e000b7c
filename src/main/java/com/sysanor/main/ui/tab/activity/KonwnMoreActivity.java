/*
 * Shows a two-page ViewPager under a horizontal strip of tappable tabs with a sliding indicator
 * image. onCreate sizes the tabs and the indicator to half the screen width, builds the tabs, then
 * attaches a TabPagerAdapter and a TabPageChangeListener. The indicator and scroll fields are
 * package-private because TabPageChangeListener reads and writes them as the pager moves. Tapping
 * a tab selects its page through the tag set in addTabs.
 */
package com.sysanor.main.ui.tab.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.ui.tab.friend.InviteContactsFragment;
import com.sysanor.main.ui.tab.friend.ShareFragment;
import com.sysanor.main.util.AppUtils;

import java.util.ArrayList;

public class KonwnMoreActivity extends FragmentActivity implements View.OnClickListener {

	private LinearLayout tabContainer;

	private RelativeLayout closeLayout;
	private int screenWidth;

	HorizontalScrollView tabScrollView;
	ImageView indicatorView;
	/**
	 * Width in pixels of each tab and of the indicator; page n's indicator sits at n times this
	 * value.
	 */
	int tabWidth;
	/**
	 * Current indicator offset; each new zero-length translation starts from lastIndicatorX, the
	 * offset the previous one ended at.
	 */
	int indicatorX;
	int lastIndicatorX;
	int currentPage;
	/**
	 * Set while the pager is settling, so that TabPageChangeListener ignores scroll callbacks
	 * until the next drag.
	 */
	boolean scrolling;

	ViewPager viewPager;

	public static String[] titles = new String[]{"通讯录","社交平台","附近"};

	private ArrayList<Fragment> fragments;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_known_more);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		tabScrollView = (HorizontalScrollView) findViewById(R.id.tabScrollView);
		tabContainer = (LinearLayout) findViewById(R.id.tabContainer);
		indicatorView = (ImageView) findViewById(R.id.indicator);
		// Half the screen width, rounded: 1080 px gives 540, so two tabs fill the width.
		tabWidth = (int) (screenWidth / 2.0 + 0.5);
		indicatorView.getLayoutParams().width = tabWidth;

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		addTabs();

		fragments = new ArrayList<>();
		fragments.add(new InviteContactsFragment());
		fragments.add(new ShareFragment());

		TabPagerAdapter adapter = new TabPagerAdapter(this,getSupportFragmentManager(),fragments);
		viewPager.setAdapter(adapter);
		adapter.setFragments(fragments);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setCurrentItem(0);

		closeLayout = (RelativeLayout) findViewById(R.id.closeLayout);
		closeLayout.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items leaves the options menu empty.
		return true;
	}

	private void addTabs() {

		// Builds tabs for the first two titles only, matching the two fragments, and stores each
		// index as the tab's tag.
		for (int i = 0; i < 2; i++) {
			RelativeLayout tabLayout = new RelativeLayout(this);
			TextView view = new TextView(this);
			view.setText(titles[i]);
			view.setTextColor(this.getResources().getColor(R.color.mainColor));
			float textSize = AppUtils.getTextSize(getApplicationContext());

			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			tabLayout.addView(view,params);
			tabContainer.addView(tabLayout, (int) (screenWidth / 2 + 0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
			tabLayout.setOnClickListener(this);
			tabLayout.setTag(i);
		}

	}

	@Override
	public void onClick(View v) {
		// The tag set in addTabs is the page index, so tab 1 selects ShareFragment.
		int index = (Integer)v.getTag();
		viewPager.setCurrentItem(index);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the close animations replace the default exit;
		// FinishClickListener relies on this too.
		overridePendingTransition(R.anim.activity_close_open_enter,
				R.anim.activity_close_open_exit);
	}
}
