/*
 * Gson TypeToken that captures raw BaseResponse as the type to deserialize, and holds an
 * ActivityFeedBack reference.
 */
package com.sysanor.main.ui.my.activity;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class FeedBackResponseType extends TypeToken<BaseResponse> {
    final ActivityFeedBack activity;

    FeedBackResponseType(final ActivityFeedBack activity) {
        this.activity = activity;
    }
}
