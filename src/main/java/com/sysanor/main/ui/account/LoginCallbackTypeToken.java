/*
 * Gson type token for BaseResponse<String>; LoginRequestCallback uses it so the data field is
 * parsed as a string.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class LoginCallbackTypeToken extends TypeToken<BaseResponse<String>> {
    final LoginRequestCallback callback;

    LoginCallbackTypeToken(LoginRequestCallback callback) {
        this.callback = callback;
    }
}
