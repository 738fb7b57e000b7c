package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class WechatCallback implements ApiCallback {

final MyProfileFragment fragment;

WechatCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// This shows the returned value as the wechat. On error the view keeps its previous text.
String localObject = String.valueOf(paramObject);
this.fragment.wechatView.setText(localObject);
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
