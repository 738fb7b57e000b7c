/*
 * TypeToken subclass giving the raw BaseResponse type as a parse target, tied to one
 * ActivityFindPsw instance.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class FindPswResponseType extends TypeToken<BaseResponse> {
    final ActivityFindPsw activity;

    FindPswResponseType(ActivityFindPsw activity) {
        this.activity = activity;
    }
}
