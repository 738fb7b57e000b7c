/*
 * Subclassing TypeToken keeps BaseResponse<Object> at runtime for Gson deserialization.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class ObjectType extends TypeToken<BaseResponse<Object>> {

}
