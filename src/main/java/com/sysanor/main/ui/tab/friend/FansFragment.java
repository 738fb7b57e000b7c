/*
 * Shows the user's fans in a pull-to-refresh list with cursor paging. FansRefreshListener maps a
 * pull to requestFans("n"), which replaces the list, and a load-more to requestFans("p"), which
 * appends the page after lastUserId. FansSuccessListener and FansErrorListener both end in
 * finishLoad. The adapter, the paging fields and the injected views are package-private because
 * those listeners read and write them directly.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class FansFragment extends BaseFragment {

	@ViewInject(R.id.search_layout)
	LinearLayout searchLayout;
	@ViewInject(R.id.count_text)
	TextView countView;
	@ViewInject(R.id.advanced_button)
	TextView searchButton;
	@ViewInject(R.id.friends_listview)
	PullRefreshListView listView;

	FollowersAdapter adapter;
	Context context;
	/**
	 * Compared with each page's size to decide whether load-more stays on; requestFans sends the
	 * literal "20", so the two must stay equal.
	 */
	int pageSize = 20;
	/**
	 * Id of the last fan received, sent as user_id on "p" requests. Example: a page ending with
	 * user id 4711 makes the next load-more send user_id=4711.
	 */
	String lastUserId = null;

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_fans;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		context = getActivity();
		adapter = new FollowersAdapter(getActivity());
		listView.setFooterDividersEnabled(false);

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item_footer, null);
		// The footer is added before setAdapterAndClearRefreshTime; the false flag makes it unselectable.
		listView.addFooterView(view, null, false);
		listView.setAdapterAndClearRefreshTime(adapter);

		listView.enableRefresh();
		listView.setRefreshListener(new FansRefreshListener(this));

		searchLayout.setOnClickListener(new SearchClickListener(this));
		searchButton.setOnClickListener(new AdvancedSearchClickListener(this));

		// The first load happens here only when AppEnvironment.launchCount equals 3; otherwise the
		// list stays empty until a pull refresh or a SELECT_CARED event.
		if (3 == AppEnvironment.launchCount) {
			showProgress();
			requestFans("n");
		}
	}

	@Override
	public final void onPause() {
		TCAgent.onPageEnd(getActivity(), "my_fans");
		super.onPause();
	}

	@Override
	public final void onResume() {
		TCAgent.onPageStart(getActivity(), "my_fans");
		super.onResume();
	}

	/**
	 * 请求粉丝
	 * 
	 * @param direction
	 */
	final void requestFans(String direction) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page_size", "20");
		map.put("direction", direction);
		// Only load-more carries the cursor; a refresh request sends no user_id.
		if ("p".equals(direction)) {
			map.put("user_id", lastUserId);
		}

		GsonRequest<BaseResponse<ModelFrineds>> gsonRequest = new GsonRequest<BaseResponse<ModelFrineds>>(
				Request.Method.GET, "https://api.sample-host.example/v1/zy/follow/starer.json", map, ApiHeaders.defaultHeaders(),
				new FriendsTypeToken(this).getType(), new FansSuccessListener(this, direction),
				new FansErrorListener(this, direction));

		VolleyQueue.add(gsonRequest, this);
	}

	/**
	 * 完成刷新或加载
	 * 
	 * @param direction
	 */
	final void finishLoad(String direction) {
		// Only a refresh stamps the last-refresh time; load-more and the progress dialog are ended
		// for both directions, so no spinner is left running.
		if ("n".equals(direction)) {
			listView.completeRefresh(new Date(System.currentTimeMillis()));
		}
		listView.finishLoadMore();
		dismissProgress();
	}
	
	@Override
	public final void onEventMainThread(EventAction event) {
		switch (event.getType()) {
		case SELECT_CARED:
			// A SELECT_CARED event starts a refresh on the list.
			listView.startRefresh();
			break;
		default:
			break;
		}
	}
}
