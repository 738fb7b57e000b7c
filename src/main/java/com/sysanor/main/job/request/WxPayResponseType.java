/*
 * Gson type token for a base response whose data is a ModelWXPayReq, used by getWxPayParams.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelWXPayReq;

final class WxPayResponseType extends TypeToken<BaseResponse<ModelWXPayReq>> {
}
