package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class QqCallback implements ApiCallback {

final MyProfileFragment fragment;

QqCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This shows the returned value as the QQ. On error the view keeps its previous text.
String localObject = String.valueOf(paramObject);
this.fragment.qqView.setText(localObject);
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
