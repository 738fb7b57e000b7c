/*
 * TypeToken fixing BaseResponse<ShareStateModel> as the parse target for shareNormalPosition's
 * reply.
 */
package com.sysanor.main.ui.share;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareStateModel;

final class ShareStateResponseType extends TypeToken<BaseResponse<ShareStateModel>> {
}
