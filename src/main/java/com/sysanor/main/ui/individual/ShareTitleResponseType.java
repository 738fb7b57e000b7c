/*
 * Captures BaseResponse<ShareModel> as a runtime type so Gson can parse the share-title reply.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareModel;

final class ShareTitleResponseType extends TypeToken<BaseResponse<ShareModel>> {
}
