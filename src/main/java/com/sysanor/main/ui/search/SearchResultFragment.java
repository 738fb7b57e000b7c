/*
 * One tab of the search pager, showing results for people, posts or jobs according to the "type"
 * argument 0, 1 or 2. onActivityCreated sets the adapter, endpoint, response type and page size
 * for that type and wires the input and list listeners. search() resets page to 1 and calls
 * requestSearch. handleSearchResponse clears the list for page 1, appends the data, decides
 * whether more can load and advances page only when rows exist. onLeave closes the progress and
 * list indicators, and showError calls it before showing a message.
 */
package com.sysanor.main.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.util.DensityUtil;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFeed;
import com.sysanor.main.model.ModelJob;
import com.sysanor.main.model.ModelUser;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.job.JobFilterSearchActivity;
import com.sysanor.main.ui.rss.JobAdapter;
import com.sysanor.main.ui.rss.StatusListAdapter;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class SearchResultFragment extends BaseFragment {

	/** 搜索内容输入框 */
	@ViewInject(R.id.search_box)
	EditText searchInput;

	/** 清除搜搜内容文本的按钮 */
	@ViewInject(R.id.clear_text)
	View clearButton;

	@ViewInject(R.id.search_result_list)
	PullRefreshListView listView;

	@ViewInject(R.id.empty)
	TextView emptyView;

	@ViewInject(R.id.back_button)
	private View searchButton;
	
	/**
	 * Text of the last search sent, so later pages and the no-result message use it even if the
	 * input has changed since.
	 */
	String keyword;

	int type;
	/**
	 * Next page to request; search() sets it to 1 and handleSearchResponse increments it after
	 * rows are shown.
	 */
	int page = 1;
	/**
	 * Rows asked for per page: 20 for people and jobs, 10 for posts; a response that adds fewer
	 * rows than this turns load-more off.
	 */
	int pageSize = 20;

	private String url;
	private Type responseType;
	private String searchType;
	
	private String statName;
	
	BaseListAdapter adapter;

	@Override
	protected final int getLayoutId() {
		return R.layout.search_result;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The type is the page position that SearchPagerAdapter put into the arguments.
		type = getArguments().getInt("type");
		
		switch (type) {
		case 0:
			statName = "search_usr";
			adapter = new UserListAdapter(getActivity());
			url = "http://api.social.example/v1/zy/search/people.json";
			responseType = new PeopleResponseType(this).getType();
			// Row dividers are 1 dp for people and 8 dp for posts, converted to pixels for the
			// screen density.
			listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 1.0F));
			searchType = "user";
			break;
		case 1:
			statName = "search_sta";
			adapter = new StatusListAdapter(getActivity());
			((StatusListAdapter)adapter).setListType("search_status");
			((StatusListAdapter)adapter).setModuleTag("app_searchposts_result");
			url = "http://api.social.example/v1/zy/search/status.json";
			responseType = new FeedResponseType(this).getType();
			listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 8.0F));
			searchType = "status";
			pageSize = 10;
			break;
		case 2:
			statName = "search_job";
			adapter = new JobAdapter(getActivity());
			url = "http://api.social.example/v1.5/zy/search/opportunity/search.json";
			responseType = new JobResponseType(this).getType();
			searchType = "jobs";
			break;
		default:
			break;
		}
		// 初始化调整
		emptyView.setPadding((int)(getScreenWidth() * 0.1), (int)(getScreenHeight() * 0.2), (int)(getScreenWidth() * 0.1), (int)(getScreenHeight() * 0.2));
		listView.setAdapterAndClearRefreshTime(adapter);

		// 分页
		listView.setRefreshListener(new SearchPagingListener(this));

		// 监听回车搜索事件
		searchInput.setOnEditorActionListener(new ResultEditorActionListener(this));

		// 监听输入搜搜的内容
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		// 监听清除输入搜搜内容的按钮事件
		clearButton.setOnClickListener(new ResultClearClickListener(this));
		searchButton.setOnClickListener(new ResultSearchClickListener(this));
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter registered itself on the bus when it was made with this view.
		EventBus.getDefault().unregister(adapter);
	}

	@Override
	public void onResume() {
		// Page timing is keyed by the tab's statName, so each tab reports separately.
		TCAgent.onPageStart(getActivity(), statName);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		TCAgent.onPageEnd(getActivity(), statName);
		super.onPause();
	}

	/** 搜索 */
	final void search() {
		// The keyword is not trimmed, so input made only of spaces counts as text and is sent.
		keyword = searchInput.getText().toString();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.show("请输入要搜索内容");
		}
		else {
			showProgress();
			// Restarting at page 1 makes handleSearchResponse clear the old rows before adding new
			// ones.
			page = 1;
			requestSearch();
			KeyboardUtil.hideKeyboard(getActivity());
		}
	}
	
	/** 加载下一页：page 已在上一次有结果的响应后前移 */
	final void loadMore() {
		requestSearch();
	}

	final void requestSearch() {
		Map<String, String> params = new HashMap<String, String>();
		// All three tabs send the same parameters; only url, searchType, responseType and pageSize
		// differ between them.
		params.put("keyword", keyword);
		params.put("page", "" + page);
		params.put("page_size", "" + pageSize);
		params.put("search_source", "App");
		params.put("search_type", searchType);

		VolleyQueue.add(
				new GsonRequest(
						Request.Method.GET,
						url,
						params,
						ApiHeaders.defaultHeaders(),
						responseType,
						new ResultSearchSuccessListener(this),
						new ResultSearchErrorListener(this)), this
		);
	}

	final void showError(String message) {
		onLeave();
		ToastUtil.show(message);
		// The message replaces the list only when it has no rows; otherwise the toast alone
		// reports it and the rows stay visible.
		if (adapter.isEmpty()) {
			emptyView.setText(message);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected final void onLeave() {
		dismissProgress();
		// Only a first-page response closes the pull-refresh header. handleSearchResponse calls this before
		// incrementing page, so the first response still sees 1.
		if (1 == page) {
			listView.completeRefresh(new Date(System.currentTimeMillis()));
		}
		listView.finishLoadMore();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onEventMainThread(EventAction action) {
		EventType type = action.getType();
		switch (type) {
		case SUCCESS_FOLLOW:
			// Only the people tab holds User rows, so the other tabs ignore follow events.
			if(this.type == 0){
				String userId = (String) action.getData();
				if (!StringUtils.isEmpty(userId)) {
					int id = Integer.parseInt(userId);
					// Every row whose id matches the parsed event id takes its followed relation
					// from RelationUtil, and the list is then redrawn.
					List<User> userList = (List<User>) adapter.getList();
					for (User user : userList) {
						if (user.getId() == id) {
							user.setRelation(RelationUtil.followedRelation(user.getRelation()));
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
	}

	/** 职位页打开职位筛选搜索，其他页直接搜索 */
	static void triggerSearch(SearchResultFragment fragment) {
		// The job tab passes the typed words to the job filter screen under "inputWords" instead
		// of searching here.
		if (2 == fragment.type) {
			Intent intent = new Intent(fragment.getActivity(), JobFilterSearchActivity.class);
			intent.putExtra("inputWords", fragment.searchInput.getText().toString());
			fragment.startActivity(intent);
		} else {
			fragment.search();
		}
	}

	/** 显示搜索结果 */
	static void handleSearchResponse(SearchResultFragment fragment, BaseResponse response) {
		LogUtil.log(response.toString());
		// Indicators close for every response, including those whose code reports a failure.
		fragment.onLeave();
		// Code 1 counts as success; any other code shows the server's message through showError.
		if (response.getCode() == 1) {
			if (fragment.page == 1) {
				fragment.adapter.clear();
			}
			Object data = response.getData();
			// Row count before adding, so the difference below is the number of rows this page
			// added.
			int count = fragment.adapter.getCount();
			switch (fragment.type) {
			case 0:
				TCAgent.onEvent(fragment.getActivity(), "search", "search_contacts");
				fragment.adapter.addAll(((ModelUser) data).getUsers());
				break;
			case 1:
				TCAgent.onEvent(fragment.getActivity(), "search", "search_status");
				fragment.adapter.addAll(((ModelFeed) data).getZy_feeds());
				break;
			case 2:
				TCAgent.onEvent(fragment.getActivity(), "search", "search_jobs");
				fragment.adapter.addAll(((ModelJob) data).getJobs());
				break;
			default:
				break;
			}
			// 本次加载的条数少于一页时不再加载更多
			if (fragment.adapter.getCount() - count < fragment.pageSize) {
				fragment.listView.setLoadMoreEnabled(false);
			} else {
				fragment.listView.setLoadMoreEnabled(true);
			}
			// An empty list after a success shows the no-result text with the keyword in its
			// placeholder; page is not advanced, so the next request asks for the same page.
			if (fragment.adapter.isEmpty()) {
				fragment.showError(fragment.getString(R.string.search_no_result).replace("\u00a5s", fragment.keyword));
			} else {
				fragment.page++;
				fragment.emptyView.setVisibility(View.GONE);
			}
		} else {
			fragment.showError(response.getMessage());
		}
	}
}
