/*
 * Callback for the unfollow call made from ActivityOtherInfo. On success it shows a toast, sets
 * RESULT_OK and finishes the profile screen, so a caller that started it for a result receives
 * RESULT_OK. On failure it only shows a toast and keeps the screen open.
 */
package com.sysanor.main.ui.others.activity;

import android.app.Activity;

import com.sysanor.main.api.NetworkCallback;
import com.sysanor.main.api.NetworkHelp.TYPE;
import com.sysanor.main.util.ToastUtil;

import java.util.Map;

final class UnfollowListener implements NetworkCallback {
    final ActivityOtherInfo info;

    UnfollowListener(ActivityOtherInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(Object result, TYPE type, Map<String, String> params) {
        ToastUtil.show("已取消关注");
        this.info.setResult(Activity.RESULT_OK);
        this.info.finish();
    }

    @Override
    public void onFailure(String message, TYPE type) {
        ToastUtil.show("取消关注失败");
    }
}
