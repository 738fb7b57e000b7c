/*
 * Gson type token that keeps the generic type BaseResponse<ModelJobDetail> available at runtime,
 * so Gson can deserialize into it.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJobDetail;

final class JobDetailResponseType extends TypeToken<BaseResponse<ModelJobDetail>>
{
}
