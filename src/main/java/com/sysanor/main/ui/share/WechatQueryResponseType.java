/*
 * TypeToken for the raw BaseResponse that fetchWechatInfo's reply is parsed into.
 */
package com.sysanor.main.ui.share;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class WechatQueryResponseType extends TypeToken<BaseResponse> {
}
