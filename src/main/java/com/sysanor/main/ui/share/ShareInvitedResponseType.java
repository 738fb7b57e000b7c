/*
 * TypeToken capturing BaseResponse<ShareInvitedModel> as the parse target for shareRedPosition's
 * reply.
 */
package com.sysanor.main.ui.share;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareInvitedModel;

final class ShareInvitedResponseType extends TypeToken<BaseResponse<ShareInvitedModel>> {
}
