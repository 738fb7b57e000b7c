/*
 * Puts the returned love declaration into the fragment's love view after a successful update; an
 * error leaves the old text in place.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class LoveGlowCallback implements ApiCallback {

final MyProfileFragment fragment;

LoveGlowCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String love = String.valueOf(result);
this.fragment.loveView.setText(love);
}

@Override
public final void onError(int code, String message) {
}
}
