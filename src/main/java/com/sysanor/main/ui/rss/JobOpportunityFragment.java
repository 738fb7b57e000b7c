/*
 * Shows the job opportunity search list: a pull-to-refresh list with a header of ticker, banner
 * and shortcut buttons, plus a load-more footer. refreshJobs starts a load by triggering the
 * list's refresh, which makes the refresh listener send the request. The response and error
 * listeners then write back through the package-private fields (adapter, page, isLoadingMore, list
 * state) and call onLeave to end the indicators. Bus events reload the list and time the analytics
 * page, and header taps open the posting, applied, card, search or login screens.
 */
package com.sysanor.main.ui.rss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.ApplyJobAssistantActivity;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.job.JobPostedActivity;
import com.sysanor.main.job.SuperCardActivity;
import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.job.view.JobTicker;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.job.JobFilterSearchActivity;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;

import java.util.Date;

public class JobOpportunityFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Package-visible so the response listener can switch load-more and onLeave can end both
	 * indicators.
	 */
	@ViewInject(R.id.list) PullRefreshListView listView;
	@ViewInject(R.id.empty_text) private TextView emptyText;
	@ViewInject(R.id.empty_layout) private View emptyView;

	private TextView postedButton;
	private TextView appliedButton;
	private TextView superCardButton;
	private TextView hintView;
	/**
	 * Reloaded by the response listener after each successful search.
	 */
	ImageView bannerImage;
	/**
	 * Shown or hidden by the ticker callback; the refresh listener requests its data only while it
	 * is empty.
	 */
	JobTicker jobTicker;

	JobAdapter adapter;
	@ViewInject(R.id.title) private TextView titleView;
	/**
	 * The page to request next. A successful refresh resets it to 1, and each successful response
	 * advances it.
	 */
	int page=1;
	/**
	 * Rows asked for per page; an answer that adds fewer rows than this turns load-more off.
	 */
	int pageSize=20;

	/**
	 * True while a load-more request is outstanding; set by the refresh listener and read by the
	 * response listener and onLeave.
	 */
	boolean isLoadingMore;
	@ViewInject(R.id.back) private ImageView backButton;
	@ViewInject(R.id.search) private ImageView searchButton;
	/**
	 * Sent as the keyword parameter. While it stays a single space, TextUtils.isEmpty is false, so
	 * the search cache is not used.
	 */
	String keyword=" ";

	String searchType="jobs";
	@Override protected final int getLayoutId() {
		return R.layout.mt_search_list_fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView checks the same condition, so with this tab selected refreshJobs can run from
		// both places.
		if(BottomBarType.CHANCE==AppEnvironment.bottomBarType){
			refreshJobs(true);
		}
	}
	
	@Override protected final void initView(LayoutInflater inflater) {		
		View header = inflater.inflate(R.layout.listview_header_opportunity,null);
		jobTicker = (JobTicker) header.findViewById(R.id.jobTicker);
		bannerImage=(ImageView)header.findViewById(R.id.job_acivity_banner);
		postedButton=(TextView)header.findViewById(R.id.mar_start_mt_posted);
		appliedButton=(TextView)header.findViewById(R.id.mar_start_mt_applied);
		superCardButton=(TextView)header.findViewById(R.id.mar_start_super_card);
		hintView=(TextView)header.findViewById(R.id.mar_hint);

		// Added as non-selectable, which shifts list positions one ahead of adapter indexes; the
		// click listener subtracts the header count.
		listView.addHeaderView(header,null,false);
		titleView.setText("机会");

		View footerView=View.inflate(getActivity(),R.layout.listview_footer_load_more,null);
		listView.addFooterView(footerView,null,false);
	    adapter = new JobAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new JobItemClickListener(this));
		listView.enableRefresh();
		listView.setRefreshListener(new JobListRefreshListener(this));
		String  hintText=getString(R.string.job_mt_start_hint);
		String start=getString(R.string.job_mt_start);
		// highlight the trailing "start" part of the hint
		int index=hintText.length()-start.length();
		SpannableString spannableString= new SpannableString(hintText);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red_bright)), index, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintView.setText(spannableString);

		bannerImage.setOnClickListener(this);
		postedButton.setOnClickListener(this);
		appliedButton.setOnClickListener(this);
		superCardButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		if(BottomBarType.CHANCE==AppEnvironment.bottomBarType){
			refreshJobs(true);
		}
	}
	
	/**
	 * Starts a pull refresh when forced or when the adapter has no rows, and in the empty case
	 * also shows the empty view with a loading message, which onLeave hides. The analytics page
	 * start is recorded even when nothing loads.
	 */
	private void refreshJobs(boolean forceLoad) {
		TCAgent.onPageStart(getActivity(), "job_opp");
		// Before initView the adapter is null, which counts as empty.
		int count=adapter!=null?adapter.getCount():0;
		boolean fromEmpty=(count<=0);
		if(forceLoad||fromEmpty){
			if(fromEmpty){
				if(emptyView!=null){
					emptyView.setVisibility(View.VISIBLE);
					emptyText.setText(getString(R.string.loading_empty_job));
				}
			}
			listView.startRefresh();
		}
	}

	/**
	 * Called after every response or error. The pull indicator is closed only when no load-more
	 * is in flight, meaning a first-page load. The load-more spinner always ends.
	 */
	@Override
	protected final void onLeave() {
		if(emptyView!=null){
			emptyView.setVisibility(View.GONE);
		}
		if(!isLoadingMore){
			listView.completeRefresh(new Date(System.currentTimeMillis()));
		}
		listView.finishLoadMore();
	}

	/**
	 * CLICK_BOTTOM_CHANCE always reloads. SELECT_JOB reloads in every case only when its data
	 * reads fromFirstPage, ignoring case; other data reloads only an empty list, and null data
	 * does nothing.
	 */
	@Override public void onEventMainThread(EventAction event) {
		switch (event.getType()) {
			case CLICK_BOTTOM_CHANCE:
				refreshJobs(true);
				break;
			case SELECT_JOB:
				if (null != event.getData()) {
					if("fromFirstPage".equalsIgnoreCase(String.valueOf(event.getData()))){
						refreshJobs(true);
					}else{
						refreshJobs(false);
					}
				}
				break;
			// Opens the posted job's detail only when the event carries a Statuses with a job.
			case POST_JOB_SHOW_DETAIL:
				Statuses statuses=((Statuses)event.getData());
				if(statuses!=null&&statuses.getJob()!=null){
					Intent intent=JobDetailActivity.newNormalIntent(getActivity(),statuses.getJob().getId(),"");
					startActivity(intent);
				}
				break;
			// Pairs with the onPageStart in refreshJobs to close the analytics page timing.
			case UN_SELECT_JOB:
				TCAgent.onPageEnd(getActivity(), "job_opp");
				break;
		}
	}

	/**
	 * Used by the ticker callback when no ads arrive or the request fails.
	 */
	final void hideTicker() {
		if (jobTicker != null) {
			jobTicker.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.job_acivity_banner:
				TCAgent.onEvent(getActivity(), "hongbao_jobs", "start_to_post_from_oppotunity_1stbanner");
				JobPostLauncher.startPost(getActivity());
				break;
			// The three shortcut buttons share one pattern: signed-in users open the target screen
			// with a zoom transition, and others go to login.
			case R.id.mar_start_mt_posted:{
				TCAgent.onEvent(getActivity(), "hongbao_jobs", "start_to_post_from_opptunity_2ndbanner");
				Activity activity =getActivity();
				if (AccountPrefs.getInstance().isLogin()) {
					activity.startActivity(JobPostedActivity.newIntent(activity));
					activity.overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				} else {
					activity.startActivity(ActivityLogin
							.createIntent(activity, 0, ""));
				}
			}
			break;
			case R.id.mar_start_mt_applied:{
				TCAgent.onEvent(getActivity(), "hongbao_jobs", "my_applied_jobs");
				Activity activity =getActivity();
				if (AccountPrefs.getInstance().isLogin()) {
					activity.startActivity(ApplyJobAssistantActivity.newIntent(activity, 2,false));
					activity.overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				} else {
					activity.startActivity(ActivityLogin
							.createIntent(activity, 0, ""));
				}
			}
			break;
			case R.id.mar_start_super_card:{
				TCAgent.onEvent(getActivity(), "hongbao_jobs", "super_name_card");
				Activity activity =getActivity();
				if (AccountPrefs.getInstance().isLogin()) {
					activity.startActivity(SuperCardActivity.newIntent(activity));
					activity.overridePendingTransition(
							R.anim.zoomin, R.anim.zoomout);
				} else {
					activity.startActivity(ActivityLogin
							.createIntent(activity, 0, ""));
				}
			}
			break;
			// Assumes the host activity is ActivityTab; the cast throws in any other host.
			case R.id.back:{
				((ActivityTab)getActivity()).getSlidingMenu().toggle();
				break;}
			case R.id.search:
				startActivity(new Intent(getActivity(), JobFilterSearchActivity.class));
				break;
		}
	}
}
