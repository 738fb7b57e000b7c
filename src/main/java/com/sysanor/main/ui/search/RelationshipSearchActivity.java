/*
 * Searches the user's relations by keyword and shows paged results in a pull-refresh list.
 * search() validates the input and calls requestUsers with status "n", which asks for page 1;
 * status "p" asks for the page after the last one merged. The success and error listeners receive
 * that same status. showResults uses it to either replace or append rows and to decide whether
 * more pages can load, and finishLoad uses it to close the matching list indicator. Follow events
 * from the event bus update the relation of each listed user whose id matches.
 */
package com.sysanor.main.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.relation.RelationUserMini;
import com.sysanor.main.model.relation.RelationUserMiniList;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelationshipSearchActivity extends BaseActivity implements View.OnClickListener {

	/** 搜索内容输入框 */
	@ViewInject(R.id.search_box)
	EditText searchInput;

	/** 清除搜搜内容文本的按钮 */
	@ViewInject(R.id.clear_text)
	View clearButton;

	@ViewInject(R.id.relation_result_list)
	PullRefreshListView resultList;
	
	@ViewInject(R.id.search_hint_layout)
	LinearLayout hintLayout;
	
	@ViewInject(R.id.empty)
	TextView emptyView;
	
	@ViewInject(R.id.search_button)
	private TextView searchButton;
	
	RelationUserAdapter adapter;
	
	private List<RelationUserMini> users;
	
	/**
	 * Last page merged into the list; showResults resets it to 1 for "n" and adds one for each "p"
	 * response.
	 */
	private int page = 1;
	
	/**
	 * Trimmed keyword of the last search; showResults puts it into the no-result message.
	 */
	String keyword = "";

	/** 列表为空时显示提示 */
	static void showEmptyHint(RelationshipSearchActivity activity) {
		// Acts only when the adapter holds no rows; it then swaps the list and the hint layout for
		// the empty-hint text.
		if (activity.adapter.isEmpty()) {
			activity.emptyView.setText(activity.getString(R.string.search_empty_hint));
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.GONE);
			activity.hintLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final int getLayoutId() {
		// 设置界面布局
		return R.layout.activity_relationship_search;
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// 初始化调整
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// Side padding is a tenth of the screen width and top and bottom padding a fifth of the
		// height; a 1080 by 1920 screen gives 108 and 384 pixels.
		emptyView.setPadding((int)(screenWidth*0.1), (int)(screenHeight * 0.2), (int)(screenWidth*0.1), (int)(screenHeight * 0.2));
		emptyView.setVisibility(View.GONE);

		// 显示搜索结果的列表
		users = new ArrayList<RelationUserMini>();
		adapter = new RelationUserAdapter(this, users);
		resultList.setFooterDividersEnabled(false);
		// Passing false as the last argument makes the footer row unselectable.
		resultList.addFooterView(LayoutInflater.from(this).inflate(R.layout.view_footer_list, null), null, false);
		resultList.setAdapterAndClearRefreshTime(adapter);
		resultList.enableRefresh();
		// 分页
		resultList.setRefreshListener(new RelationPagingListener(this));

		// 监听点击搜索事件
		searchButton.setOnClickListener(this);//按钮点击事件处理

		// 初始化调整
		clearTitle();

		// 监听回车搜索事件
		searchInput.setOnEditorActionListener(new RelationEditorActionListener(this));

		// 监听输入搜搜的内容
		searchInput.addTextChangedListener(new RelationTextWatcher(this));

		// 监听清除输入搜搜内容的按钮事件
		clearButton.setOnClickListener(new RelationClearClickListener(this));
		
		TCAgent.onPageStart(this, "adv_search");
	}
	
	@Override
	public void onDestroy() {
		TCAgent.onPageEnd(this, "adv_search");
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_button:
			search();
			break;
		default:
			break;
		}
	}
	
	/** 搜索 */
	final void search() {
		// Input is trimmed, so text made only of spaces counts as empty and shows a toast instead
		// of sending a request.
		String key = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(key)) {
			ToastUtil.show("请输入搜索内容");
		}
		else {
			TCAgent.onEvent(this, "advance_search_relationship");
			keyword = key;
			// A new search always uses status "n", so its response replaces the rows instead of
			// appending.
			requestUsers("n", key);
		}
	}
	
	final void requestUsers(String status, String keyword) {
		// An empty keyword sends nothing and leaves the views as they are.
		if (!TextUtils.isEmpty(keyword)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("key", keyword);
			params.put("page_size", "10");
			int requestPage;
			// With page at 3, a "p" request asks for page 4 and any other status asks for page 1;
			// page itself changes only when showResults runs.
			if(status.equals("p"))
				requestPage = page + 1;
			else
				requestPage = 1;
			
			params.put("page", String.valueOf(requestPage));
	
			// The success and error listeners get the same status as the request, so the response
			// is merged and its indicators are closed for the same kind of load.
			VolleyQueue.add(new GsonRequest(
							Request.Method.GET,
							"http://api.social.example/v1.5/zy/search/follow_search.json",
							params,
							ApiHeaders.defaultHeaders(),
							new RelationListType(this).getType(),
							new RelationSearchSuccessListener(this, status),
							new RelationSearchErrorListener(this, status)), this
			);
			// The list is shown and the hint hidden as soon as the request is queued, before any
			// result arrives.
			resultList.setVisibility(View.VISIBLE);
			hintLayout.setVisibility(View.GONE);
			setProgressMessage(getString(R.string.msg_searching));
		}
	}
	
	final void finishLoad(String status) {
		// Only a new search completes the pull-refresh header with the current time; the load-more
		// footer is finished for either status.
		if("n".equals(status))
			resultList.completeRefresh(new Date(System.currentTimeMillis()));
		resultList.finishLoadMore();
		dismissProgress();
	}
	
	@Override
	public void onEventMainThread(EventAction action) {
		EventType type = action.getType();
		switch (type) {
		case SUCCESS_FOLLOW:
			// The event carries the followed user's id as a string, which is parsed to an int to
			// compare with row ids, so it must be numeric.
			String userId = (String) action.getData();
			if (!StringUtils.isEmpty(userId)) {
				int id = Integer.parseInt(userId);
				List<RelationUserMini> userList = adapter.getList();
				for (RelationUserMini user : userList) {
					if (user.getId() == id) {
						// Every row with a matching id gets the relation that RelationUtil derives
						// from its old one after a follow.
						user.setRelation(RelationUtil.followedRelation(user.getRelation()));
					}
				}
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/** 显示搜索结果，没有结果时显示提示 */
	static void showResults(RelationshipSearchActivity activity, String status, BaseResponse response) {
		// The counter moves before the data is checked: "p" adds one even when the response has no
		// users, and "n" resets it to 1.
		activity.page = "p".equals(status) ? activity.page + 1 : 1;
		if (response.getData() != null && ((RelationUserMiniList) response.getData()).getUsers() != null
				&& !((RelationUserMiniList) response.getData()).getUsers().isEmpty()) {
			activity.resultList.setVisibility(View.VISIBLE);
			activity.hintLayout.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
			// A new search replaces the rows, while a next page appends after them.
			if ("n".equals(status)) {
				activity.adapter.clear();
			}
			activity.adapter.addItems(((RelationUserMiniList) response.getData()).getUsers());
			// Load-more stays on only when this response filled the page size of 10: 10 users
			// enable it and 9 turn it off.
			if (!CollectionUtils.isEmpty(((RelationUserMiniList) response.getData()).getUsers())
					&& ((RelationUserMiniList) response.getData()).getUsers().size() >= Integer.valueOf("10").intValue()) {
				activity.resultList.setLoadMoreEnabled(true);
			} else {
				activity.resultList.setLoadMoreEnabled(false);
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			// A new search without users drops the rows shown; an empty next page keeps them.
			if ("n".equals(status) && !activity.adapter.isEmpty()) {
				activity.adapter.clear();
				activity.adapter.notifyDataSetChanged();
			}
			// The keyword is substituted into the placeholder of the no-result text.
			String message = activity.getString(R.string.search_no_result).replace("\u00a5s", activity.keyword);
			if (activity.adapter.isEmpty()) {
				activity.emptyView.setText(message);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.resultList.setVisibility(View.GONE);
				activity.hintLayout.setVisibility(View.GONE);
			}
		}
	}
}
