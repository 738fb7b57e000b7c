/*
 * Unwraps the parsed share-title reply for the callback. Code 1 counts as success and passes the
 * ShareModel, which may be null, to onSuccess; any other code forwards the server's code and
 * message to onError.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ShareModel;

final class ShareTitleResponseListener implements Response.Listener {

    final ApiCallback callback;

    ShareTitleResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        BaseResponse<ShareModel> baseResponse = (BaseResponse<ShareModel>) response;
        if (baseResponse.getCode() == 1) {
            if (callback != null) {
                ShareModel result = baseResponse.getData();
                callback.onSuccess(result);
            }
        } else {
            callback.onError(baseResponse.getCode(), baseResponse.getMessage());
        }
    }
}
