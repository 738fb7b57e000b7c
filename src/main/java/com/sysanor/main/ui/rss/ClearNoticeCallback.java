/*
 * Handles the HTTP reply to a clear-notices request. A failure shows a load-failure toast. A
 * success parses the JSON body with Gson. A code of 1 empties the activity's notice adapter and
 * redraws it. Any other code toasts the server's message.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class ClearNoticeCallback extends RequestCallBack<String> {
	ClearNoticeCallback(ActivityFeedMessage activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		ToastUtil.show(R.string.load_server_failure);
		return;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		BaseResponse response = new Gson().fromJson(info.result,
				new NoticeResponseTypeToken(this).getType());
		if (response.getCode() == 1) {
			this.activity.noticeAdapter.clearItems();
			this.activity.noticeAdapter.notifyDataSetChanged();
			return;
		}

		ToastUtil.show(response.getMessage());
	}

	final ActivityFeedMessage activity;
}
