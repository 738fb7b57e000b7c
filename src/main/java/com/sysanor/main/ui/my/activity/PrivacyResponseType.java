/*
 * Gson TypeToken that captures BaseResponse of ModelMyPrivacy as the type to deserialize, and
 * holds an ActivitySetting reference.
 */
package com.sysanor.main.ui.my.activity;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPrivacy;

final class PrivacyResponseType extends TypeToken<BaseResponse<ModelMyPrivacy>> {
    final ActivitySetting activity;

    PrivacyResponseType(final ActivitySetting activity) {
        this.activity = activity;
    }
}
