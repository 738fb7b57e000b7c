/*
 * Subclassing TypeToken keeps BaseResponse<ModelADTickers> at runtime so Gson can deserialize the
 * wrapper.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelADTickers;

final class ADTickersType extends TypeToken<BaseResponse<ModelADTickers>> {
}
