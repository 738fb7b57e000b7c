/*
 * Gson type token for BaseResponse<RegistUser>, so Gson builds the data field of a registration
 * reply as a RegistUser.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;

final class RegistUserResponseType extends TypeToken<BaseResponse<RegistUser>> {
    final ActivityRegist activity;

    RegistUserResponseType(ActivityRegist activity) {
        this.activity = activity;
    }
}
