/*
 * Gson type token that keeps BaseResponse<ModelWXPayResult> available at runtime, so Gson can
 * deserialize into that generic type.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelWXPayResult;

final class WxPayResultType extends TypeToken<BaseResponse<ModelWXPayResult>>
{
}
