/*
 * Handles the reply to the first-launch report. Any successful reply, whatever its content, marks
 * the first launch done in AppConfig so the report stops. A failure only logs the message, and the
 * report is sent again on the next start.
 */
package com.sysanor.main.ui.tab;

import com.seldeno.lib.util.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.AppConfig;

final class FirstLaunchCallBack extends RequestCallBack<String> {
	final ActivityTab tab;

	FirstLaunchCallBack(ActivityTab activityTab) {
		this.tab = activityTab;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> responseInfo) {
		AppConfig.getInstance(this.tab).markFirstLaunchDone();
		LogUtil.debug(responseInfo.result);
	}

	@Override
	public final void onFailure(HttpException httpException,
			String message) {
		if (httpException != null)
			LogUtil.debug(message);
	}
}
