/*
 * Puts the returned WeChat value into the WeChat view after a successful update; an error leaves
 * the old text in place.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class WechatCallback implements ApiCallback {

final MyProfileFragment fragment;

WechatCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String wechat = String.valueOf(result);
this.fragment.wechatView.setText(wechat);
}

@Override
public final void onError(int code, String message) {
}
}
