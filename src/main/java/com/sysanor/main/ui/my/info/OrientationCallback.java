package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class OrientationCallback implements ApiCallback {

final MyProfileFragment fragment;

OrientationCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
// The code is stored for the next dialog's preselection, and the matching orientation text is
// shown.
this.fragment.orientation = String.valueOf(result);
this.fragment.orientationView.setText(RelationUtil.getOrientationText(this.fragment.orientation));
}

@Override
public final void onError(int code, String message) {
}
}
