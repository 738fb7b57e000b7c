/*
 * Handles the feedback reply by casting it to BaseResponse. On code 1 it shows a fixed toast and
 * finishes the held ActivityFeedBack.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class FeedBackResponseListener implements Response.Listener {
    final ActivityFeedBack activity;

    FeedBackResponseListener(final ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        if (1 == baseResponse.getCode()) {
            ToastUtil.show("已经反馈,谢谢支持");
            this.activity.finish();
        } else if (-1 == baseResponse.getCode()) {
            ToastUtil.show(baseResponse.getMessage());
        }
    }
}
