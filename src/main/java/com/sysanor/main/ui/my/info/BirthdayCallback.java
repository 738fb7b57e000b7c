package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class BirthdayCallback implements ApiCallback {

final MyProfileFragment fragment;

BirthdayCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This shows the returned value as the birthday. On error the view keeps its old date.
String str = String.valueOf(paramObject);
this.fragment.birthdayView.setText(str);
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
