/*
 * Shows the display text for the returned gender code in the gender view; unlike the blood type
 * and marriage callbacks it keeps no copy of the code, and errors change nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class GenderCallback implements ApiCallback {

final MyProfileFragment fragment;

GenderCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
String gender = String.valueOf(result);
this.fragment.genderView.setText(RelationUtil.getGenderText(gender));
}

@Override
public final void onError(int code, String message) {
}
}
