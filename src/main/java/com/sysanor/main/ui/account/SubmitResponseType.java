/*
 * Gson type token for BaseResponse<Object>; ConsumationSubmitCallback uses it and reads only the
 * success flag and message.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class SubmitResponseType extends TypeToken<BaseResponse<Object>> {
    final ConsumationSubmitCallback callback;

    SubmitResponseType(ConsumationSubmitCallback callback) {
        this.callback = callback;
    }
}
