/*
 * Gson type token for a raw BaseResponse, for registration replies whose data field has no
 * declared type.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class RegistBaseResponseType extends TypeToken<BaseResponse> {
    final ActivityRegist activity;

    RegistBaseResponseType(ActivityRegist activity) {
        this.activity = activity;
    }
}
