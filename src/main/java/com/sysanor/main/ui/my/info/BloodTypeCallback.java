/*
 * Stores the returned blood type code on the fragment and shows its display text; keeping the code
 * lets the next blood type dialog preselect it, and an error changes nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class BloodTypeCallback implements ApiCallback {

final MyProfileFragment fragment;

BloodTypeCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
this.fragment.bloodType = String.valueOf(result);
this.fragment.bloodTypeView.setText(RelationUtil.getBloodTypeText(this.fragment.bloodType));
}

@Override
public final void onError(int code, String message) {
}
}
