/*
 * Stores the returned marriage code on the fragment and shows its display text; the stored code
 * sets the preselected item of the next marriage dialog, and an error changes nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class MarriageCallback implements ApiCallback {

final MyProfileFragment fragment;

MarriageCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
this.fragment.marriage = String.valueOf(result);
this.fragment.marriageView.setText(RelationUtil.getMarriageText(this.fragment.marriage));
}

@Override
public final void onError(int code, String message) {
}
}
