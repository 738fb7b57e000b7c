/*
 * Gson type token for BaseResponse<Object>, used to parse encounter log replies.
 */
package com.sysanor.main.api;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class EncounterLogResponseType extends TypeToken<BaseResponse<Object>> {

}
