/*
 * Captures the raw BaseResponse type for Gson, so DeleteFeedCallback can parse the delete reply.
 */
package com.sysanor.main.ui.my.activity;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class BaseResponseType extends TypeToken<BaseResponse> {

    BaseResponseType(DeleteFeedCallback callback) {
        super();
    }
}
