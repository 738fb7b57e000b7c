/*
 * Gson type token for BaseResponse<String>; RegistRequestCallback uses it to read the data field
 * as a string.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class RegistCallbackTypeToken extends TypeToken<BaseResponse<String>> {
    final RegistRequestCallback callback;

    RegistCallbackTypeToken(RegistRequestCallback callback) {
        this.callback = callback;
    }
}
