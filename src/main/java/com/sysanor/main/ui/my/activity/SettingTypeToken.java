/*
 * Gson TypeToken that captures raw BaseResponse as the type to deserialize, and holds an
 * ActivitySetting reference.
 */
package com.sysanor.main.ui.my.activity;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class SettingTypeToken extends TypeToken<BaseResponse> {
    final ActivitySetting activity;

    SettingTypeToken(final ActivitySetting activity) {
        this.activity = activity;
    }
}
