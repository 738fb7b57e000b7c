/*
 * Gson type token for BaseResponse<Boolean>, used to parse comment replies.
 */
package com.sysanor.main.api;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class BooleanResponseType extends TypeToken<BaseResponse<Boolean>> {

}
