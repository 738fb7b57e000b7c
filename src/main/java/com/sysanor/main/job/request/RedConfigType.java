/*
 * Subclassing TypeToken keeps BaseResponse<ModelRedConfig> at runtime so Gson can deserialize it.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelRedConfig;

final class RedConfigType extends TypeToken<BaseResponse<ModelRedConfig>> {
}
