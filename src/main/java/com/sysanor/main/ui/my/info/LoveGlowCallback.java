package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class LoveGlowCallback implements ApiCallback {

final MyProfileFragment fragment;

LoveGlowCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This shows the returned value as the love declaration. Errors are ignored.
String str = String.valueOf(paramObject);
this.fragment.loveView.setText(str);
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
