/*
 * TypeToken whose getType() yields BaseResponse<UserKey>, keeping the UserKey argument that a
 * plain class literal would lose to erasure.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.UserKey;

final class UserKeyResponseType extends TypeToken<BaseResponse<UserKey>> {
    final ActivityConsumation activity;

    UserKeyResponseType(ActivityConsumation consumation) {
        activity = consumation;
    }
}
