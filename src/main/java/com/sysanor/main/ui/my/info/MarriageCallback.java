package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class MarriageCallback implements ApiCallback {

final MyProfileFragment fragment;

MarriageCallback(MyProfileFragment paramMyProfileFragment) {
this.fragment = paramMyProfileFragment;
}

@Override
public final void onSuccess(Object paramObject) {
// The code is stored so the next marriage dialog preselects it, then its display text is shown.
this.fragment.marriage = String.valueOf(paramObject);
this.fragment.marriageView.setText(RelationUtil.getMarriageText(this.fragment.marriage));
}

@Override
public final void onError(int paramInt, String paramString) {
}
}
