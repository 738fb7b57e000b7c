/*
 * Puts the returned Weibo value into the Weibo view after a successful update; an error leaves the
 * old text in place.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class WeiboCallback implements ApiCallback {

final MyProfileFragment fragment;

WeiboCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String weibo = String.valueOf(result);
this.fragment.weiboView.setText(weibo);
}

@Override
public final void onError(int code, String message) {
}
}
