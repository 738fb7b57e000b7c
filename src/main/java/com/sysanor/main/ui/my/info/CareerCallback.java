package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class CareerCallback implements ApiCallback {

final MyProfileFragment fragment;

CareerCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This shows the returned value as the career declaration. Errors are ignored.
String str = String.valueOf(paramObject);
this.fragment.careerView.setText(str);
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
