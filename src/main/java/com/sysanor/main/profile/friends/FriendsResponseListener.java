/*
 * Success callback for the friends request. When the response code is 1, it appends the returned
 * users to the fragment's shared list and updates the count. The first time, it creates the
 * adapter and wires the list view's scroll and item-click listeners. Later calls only notify the
 * adapter. The progress indicator is dismissed in every case.
 */
package com.sysanor.main.profile.friends;

import com.android.volley.Response;
import com.sysanor.main.adapter.UserMiniAdapter;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUserMinis;
import com.sysanor.main.model.MyUserMini;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class FriendsResponseListener implements Response.Listener {

	final FriendsFragment fragment;

	FriendsResponseListener(FriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		// Unchecked cast that holds only because FriendsListType gave GsonRequest this exact
		// generic type.
		BaseResponse<ModelUserMinis> friendsResponse = (BaseResponse<ModelUserMinis>) response;
		// Any other code adds nothing and leaves the views unchanged, but still reaches
		// dismissProgress below.
		if (1 == friendsResponse.getCode()) {
			if (friendsResponse.getData().getUser_minis() != null) {
				// Appends without clearing, so the list grows with each successful response. Two
				// responses of 10 users each give 20 rows and a count of 20.
				for (MyUserMini userMini : friendsResponse.getData().getUser_minis())
					fragment.friends.add(userMini);
			}
			// Counts everything now in the list, not only this response's users.
			fragment.countView.setText(fragment.friends.size() + "");
			if (null == fragment.adapter) {
				fragment.adapter = new UserMiniAdapter(fragment.getActivity(), fragment.friends);
				fragment.listView.setAdapter(fragment.adapter);
				// Pauses image loading while the list scrolls and while it flings, then resumes
				// when it stops.
				fragment.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,
					true));
				// Wired only once, when the adapter is created, so the click listener indexes the
				// same list instance that the adapter shows.
				fragment.listView.setOnItemClickListener(new FriendsItemClickListener(fragment));
			} else {
				fragment.adapter.notifyDataSetChanged();
			}
		}
		fragment.dismissProgress();
	}
}
