/*
 * Handles the reply to ActivityTab.reportLaunch: it logs the body on success and the message on
 * failure, and changes no state either way.
 */
package com.sysanor.main.ui.tab;

import com.seldeno.lib.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class LaunchCallBack extends RequestCallBack<String> {
	final ActivityTab tab;

	LaunchCallBack(ActivityTab activityTab) {
		this.tab = activityTab;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtil.debug(responseInfo.result);
	}

	@Override
	public final void onFailure(HttpException httpException,
			String message) {
		if (httpException != null)
			LogUtil.debug(message);
	}
}
