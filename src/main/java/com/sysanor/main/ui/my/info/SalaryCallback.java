/*
 * Stores the returned salary level code and shows its display text; the stored code sets the
 * salary dialog's preselected item, which is one below the code.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.RelationUtil;

final class SalaryCallback implements ApiCallback {

final MyProfileFragment fragment;

SalaryCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onSuccess(Object result) {
this.fragment.salary = String.valueOf(result);
this.fragment.salaryView.setText(RelationUtil.getSalaryText(this.fragment.salary));
}

@Override
public final void onError(int code, String message) {
}
}
