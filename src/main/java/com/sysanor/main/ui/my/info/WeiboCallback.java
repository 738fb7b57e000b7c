package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class WeiboCallback implements ApiCallback {

final MyProfileFragment fragment;

WeiboCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This shows the returned value as the weibo. On error the view keeps its previous text.
String localObject = String.valueOf(paramObject);
this.fragment.weiboView.setText(localObject);
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
