/*
 * Gson TypeToken that records the raw BaseResponse type, with no data parameter, for push report
 * requests.
 */
package com.sysanor.main.push;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class PushResponseType extends TypeToken<BaseResponse> {

}
