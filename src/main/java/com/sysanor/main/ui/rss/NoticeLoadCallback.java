/*
 * Handles the HTTP reply that loads notices for the message screen. Both paths first dismiss the
 * progress indicator, and a failure shows a load-failure toast.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelNotice;
import com.sysanor.main.util.ToastUtil;

final class NoticeLoadCallback extends RequestCallBack<String> {
	NoticeLoadCallback(ActivityFeedMessage activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		this.activity.dismissProgress();
		ToastUtil.show(R.string.load_server_failure);
	}

	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		this.activity.dismissProgress();
		BaseResponse response = new Gson().fromJson(info.result,
				new NoticeLoadTypeToken(this).getType());
		// A code of 1 is treated as success, and the ModelNotice payload's notices are appended to
		// the adapter. Any other code shows the server's message.
		if (response.getCode() == 1) {
			this.activity.noticeAdapter.appendItems(((ModelNotice)response.getData()).getNotices());
		} else {
			ToastUtil.show(response.getMessage());
		}
	}

	final ActivityFeedMessage activity;
}
