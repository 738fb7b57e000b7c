/*
 * Gson type token for a raw BaseResponse, which lets Gson parse a reply whose data field has no
 * declared type.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class LoginBaseResponseType extends TypeToken<BaseResponse> {
    final ActivityLogin activity;

    LoginBaseResponseType(ActivityLogin activity) {
        this.activity = activity;
    }
}
