/*
 * Puts the returned business declaration into the fragment's career view after a successful
 * update; an error leaves the old text in place.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class CareerCallback implements ApiCallback {

final MyProfileFragment fragment;

CareerCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String career = String.valueOf(result);
this.fragment.careerView.setText(career);
}

@Override
public final void onError(int code, String message) {
}
}
