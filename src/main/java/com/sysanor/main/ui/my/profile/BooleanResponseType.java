/*
 * Gson type token for a BaseResponse whose data is a Boolean, used by updateProfileField.
 */
package com.sysanor.main.ui.my.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class BooleanResponseType extends TypeToken<BaseResponse<Boolean>> {
}
