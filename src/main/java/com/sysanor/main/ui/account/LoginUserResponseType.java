/*
 * Gson type token for BaseResponse<RegistUser>, so Gson builds the data field of a login reply as
 * a RegistUser.
 */
package com.sysanor.main.ui.account;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;

final class LoginUserResponseType extends TypeToken<BaseResponse<RegistUser>> {
    final ActivityLogin activity;

    LoginUserResponseType(ActivityLogin activity) {
        this.activity = activity;
    }
}
