/*
 * Hosts the search screen as a tabbed pager whose pages depend on the launching intent's action.
 * onCreate builds parallel arrays of page titles and fragment class names, hands them to
 * SearchPagerAdapter, then attaches the adapter to the pager and binds the pager to the tab
 * indicator. The title bar's back button closes the screen, and its search icon is hidden.
 */
package com.sysanor.main.ui.search;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.widget.viewpagerindicator.DefaultTabViewPager;
import com.sysanor.main.widget.viewpagerindicator.TabPageIndicator;

public class ActivitySearch extends BaseActivity{

	@ViewInject(R.id.tab_indicator)
	private TabPageIndicator tabIndicator;
	@ViewInject(R.id.view_pager)
	private DefaultTabViewPager viewPager;

	@ViewInject(R.id.title_back)
	private ImageView backButton;
	@ViewInject(R.id.title_icon)
	private ImageView searchIcon;

	private FragmentStatePagerAdapter pagerAdapter;
	
	/**
	 * onCreate reassigns this from the intent before it is read.
	 */
	private String action = "com.sysanor.main.search.my_relations";
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_search;
	}
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String intentAction = this.getIntent().getAction(); 
		if (TextUtils.isEmpty(intentAction) || !"com.sysanor.main.search.my_relations".equalsIgnoreCase(intentAction)) {
			action = "com.sysanor.main.search.all";
		} else {
			action = intentAction;
		}
		this.action = this.getIntent().getAction();
		String[] pageTitles;
	    String[] fragmentClasses;
		// The relations action gives a single people-search page. Any other action, including
		// none, gives three SearchResultFragment tabs, and their positions 0 to 2 become each
		// fragment's type argument.
		if("com.sysanor.main.search.my_relations".equals(action)) {
			pageTitles = new String[]{"添加关注",};
		    fragmentClasses = new String[]{PeopleSearchFragment.class.getName(),};
		}
	    else {
	    	pageTitles = new String[]{"人脉", "动态", "机会"};
		    fragmentClasses = new String[]{SearchResultFragment.class.getName(),SearchResultFragment.class.getName(),SearchResultFragment.class.getName()};
	    }
		pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager(), fragmentClasses , pageTitles);
		this.viewPager.setTabAdapter(pagerAdapter);
		
		this.viewPager.initTabs();
		this.tabIndicator.setViewPager(viewPager);
		this.backButton.setImageResource(R.drawable.back_activity);
		this.backButton.setOnClickListener(new ActivityFinishListener(this));
		// INVISIBLE hides the icon but keeps its space in the title bar, unlike GONE.
		this.searchIcon.setVisibility(View.INVISIBLE);
	}
}
