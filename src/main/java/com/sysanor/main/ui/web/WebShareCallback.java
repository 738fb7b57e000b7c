package com.sysanor.main.ui.web;

import cn.sharesdk.wechat.friends.Wechat;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ShareHelper;
import com.sysanor.main.util.ToastUtil;

/************************
 * 分享回调
 ************************/
final class WebShareCallback implements ApiCallback {

    final WebViewActivity activity;

    WebShareCallback(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a non-null Boolean; null throws on unboxing. The value is kept on the
        // activity as wechatBound.
        activity.wechatBound = (Boolean) obj;
        if (activity.wechatBound) { // 分享邀请
            ShareHelper.share(activity, WebViewActivity.appendShareFrom(activity.url), activity.shareInvited.getTitle() + "\n" + activity.shareInvited.getContent(),
                    activity.shareInvited.getLogo(), activity.jobId);
        } else {
            // When the flag is false, the page is shared through authorize with a Wechat
            // platform instead of the invite text.
            WebViewActivity.authorize(activity, new Wechat(activity));
        }
    }

    @Override
    public final void onError(int code, String msg) {
        ToastUtil.show(msg);
    }
}
