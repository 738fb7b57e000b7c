/*
 * Subclassing TypeToken keeps BaseResponse<ModelAbortUnpaid> available at runtime for Gson
 * deserialization.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelAbortUnpaid;

final class AbortUnpaidType extends TypeToken<BaseResponse<ModelAbortUnpaid>> {

}
