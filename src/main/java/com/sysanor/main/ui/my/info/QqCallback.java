/*
 * Puts the returned QQ value into the QQ view after a successful update; an error leaves it
 * unchanged.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class QqCallback implements ApiCallback {

final MyProfileFragment fragment;

QqCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String qq = String.valueOf(result);
this.fragment.qqView.setText(qq);
}

@Override
public final void onError(int code, String message) {
}
}
