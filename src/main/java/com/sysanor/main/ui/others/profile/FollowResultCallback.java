/*
 * Handles a follow request's result for UserProfileFragment. On success it resets the fragment's
 * returned-from-other-info state, empties the feed and skill views and calls loadData(false). On
 * failure it shows a toast.
 */
package com.sysanor.main.ui.others.profile;

import com.sysanor.main.api.NetworkCallback;
import com.sysanor.main.api.NetworkHelp.TYPE;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.Map;

/**
 * 关注结果回调
 */
final class FollowResultCallback implements NetworkCallback {

	final UserProfileFragment owner;

	FollowResultCallback(UserProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object data, TYPE type, Map<String, String> additional) {

		UserProfileFragment.clearReturnedFromOtherInfo(owner);

		owner.feedsContainer.removeAllViews();
		owner.skillsList.removeAllViews();
		owner.loadData(false);
	}

	@Override
	public final void onFailure(String message, TYPE type) {
		// An empty message falls back to the fixed follow-failed text; otherwise the given message
		// is shown unchanged.
		if (StringUtils.isEmpty(message))
			ToastUtil.show("关注失败");
		else
			ToastUtil.show(message);
	}
}
