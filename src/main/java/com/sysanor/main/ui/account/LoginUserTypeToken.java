/*
 * Gson type token for BaseResponse<RegistUser>, the same type as LoginUserResponseType, so either
 * one parses the same login reply.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;

final class LoginUserTypeToken extends TypeToken<BaseResponse<RegistUser>> {
    final ActivityLogin activity;

    LoginUserTypeToken(ActivityLogin activity) {
        this.activity = activity;
    }
}
