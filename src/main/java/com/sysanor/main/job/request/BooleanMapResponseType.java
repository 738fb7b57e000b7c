/*
 * Gson type token for a base response whose data maps strings to booleans.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

import java.util.HashMap;

final class BooleanMapResponseType extends TypeToken<BaseResponse<HashMap<String, Boolean>>> {

}
