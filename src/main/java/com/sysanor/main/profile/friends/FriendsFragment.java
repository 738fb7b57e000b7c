/*
 * Shows the friends of the user whose id and name come in the fragment arguments.
 * onActivityCreated sets the title, shows progress and sends one GET for page 1 with up to 50
 * friends. Separate package-private listeners handle the results. FriendsResponseListener fills
 * the shared friends list, count view and adapter. FriendsErrorListener and
 * FriendsResponseListener dismiss the progress. FriendsItemClickListener handles taps on rows.
 * onResume and onPause record the page for TCAgent tracking.
 */
package com.sysanor.main.profile.friends;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.adapter.UserMiniAdapter;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.model.MyUserMini;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendsFragment extends BaseFragment implements
	View.OnClickListener {

	@ViewInject(R.id.back) private TextView backView;
	@ViewInject(R.id.page_title) private TextView titleView;
	/**
	 * Package-private so FriendsResponseListener can write the count and attach the adapter
	 * directly.
	 */
	@ViewInject(R.id.friends_count) TextView countView;
	@ViewInject(R.id.friends) ListView listView;

	/**
	 * Shared with the listeners. The response listener appends into it, and the click listener
	 * indexes it by row position.
	 */
	List<MyUserMini> friends = new ArrayList<>();
	/**
	 * Null until the first successful response creates it. Later responses only call
	 * notifyDataSetChanged.
	 */
	UserMiniAdapter adapter;

	private int userId;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_firned_list;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle != null) {
			// Without arguments userId stays 0, and 0 is still sent as user_id.
			userId = bundle.getInt("id", 0);
		}

		if(bundle != null && bundle.getString("name") != null){
			// A missing "name" falls back to the default title below.
			titleView.setText(bundle.getString("name")+"的好友");
		} else {
			titleView.setText(App.getAppContext().getString(R.string.title_friends));
		}
		backView.setOnClickListener(this);
		backView.setText("返回");
		// Paired with the dismissProgress calls in the response and error listeners. Each request
		// path ends in one of them.
		showProgress();
		Map<String,String> params = new HashMap<>();
		params.put("page", "1");
		// Only the first page of up to 50 is requested. Nothing here asks for further pages, so
		// the count shown is at most 50 plus anything already in the list.
		params.put("page_size", 50 + "");
		params.put("user_id", userId + "");
		String url = "https://api.social.example/v1/zy/user_info/show_user_friends.json";
		// FriendsListType supplies the full generic type BaseResponse<ModelUserMinis>, so
		// GsonRequest can build that type, and the response listener later casts to it.
		GsonRequest request = new GsonRequest<>(Request.Method.GET,
				url, params, ApiHeaders.defaultHeaders(),
				new FriendsListType(this).getType(),
				new FriendsResponseListener(this),
				new FriendsErrorListener(this));
		// The fragment is passed along with the request to VolleyQueue.
		VolleyQueue.add(request, this);
	}

	@Override
	public void onResume() {
		TCAgent.onPageStart(getActivity(), "user_conta");
		super.onResume();
	}

	@Override
	public void onPause() {
		TCAgent.onPageEnd(getActivity(), "user_conta");
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				goBack();
			break;
		}
	}
}
