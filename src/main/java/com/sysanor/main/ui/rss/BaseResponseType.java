package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

/**
 * Gson TypeToken subclass that captures BaseResponse as a runtime Type, which
 * DeleteResponseCallback uses to parse the reply.
 */
final class BaseResponseType extends TypeToken<BaseResponse> {
    final DeleteResponseCallback callback;

    BaseResponseType(DeleteResponseCallback deleteResponseCallback) {
        callback = deleteResponseCallback;
    }
}
