/*
 * Subclassing TypeToken keeps BaseResponse<HashMap<String, Boolean>> at runtime for Gson to
 * deserialize.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

import java.util.HashMap;

final class BooleanMapType extends TypeToken<BaseResponse<HashMap<String, Boolean>>> {

}
