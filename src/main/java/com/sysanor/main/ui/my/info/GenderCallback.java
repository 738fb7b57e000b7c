package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class GenderCallback implements ApiCallback {

final MyProfileFragment fragment;

GenderCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This turns the returned gender value into display text. Errors are ignored.
String str = String.valueOf(paramObject);
this.fragment.genderView.setText(RelationUtil.getGenderText(str));
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
