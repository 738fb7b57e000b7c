/*
 * Gson type token for a raw BaseResponse, used to parse unfollow replies.
 */
package com.sysanor.main.api;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class UnfollowResponseType extends TypeToken<BaseResponse> {

}
