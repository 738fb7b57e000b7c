/*
 * Shows the saved birthday on the profile screen: on success the returned value, turned into text,
 * replaces the birthday view's text, and an error changes nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class BirthdayCallback implements ApiCallback {

final MyProfileFragment fragment;

BirthdayCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String birthday = String.valueOf(result);
this.fragment.birthdayView.setText(birthday);
}

@Override
public final void onError(int code, String message) {
}
}
