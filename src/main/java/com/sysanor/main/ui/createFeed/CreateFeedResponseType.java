/*
 * Subclassing TypeToken keeps the BaseResponse<CreateFeed> type argument at runtime, so
 * UploadCallback can pass getType() to Gson to parse the post reply.
 */
package com.sysanor.main.ui.createFeed;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.CreateFeed;

final class CreateFeedResponseType extends TypeToken<BaseResponse<CreateFeed>> {

    final UploadCallback callback;

    CreateFeedResponseType(UploadCallback callback) {
        this.callback = callback;
    }

}
