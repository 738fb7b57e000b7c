/*
 * Unwraps the parsed has-home reply for the callback. Code 1 counts as success and passes the data
 * object, which may itself be null, to onSuccess; any other code forwards the server's code and
 * message to onError.
 */
package com.sysanor.main.ui.individual;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualHasHome;

final class HasHomeResponseListener implements Response.Listener {

    final ApiCallback callback;

    HasHomeResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        BaseResponse<IndividualHasHome> baseResponse = (BaseResponse<IndividualHasHome>) response;

        if (baseResponse.getCode() == 1) {
            if (callback != null) {
                IndividualHasHome home = baseResponse.getData();
                callback.onSuccess(home);
            }
        } else {
            callback.onError(baseResponse.getCode(), baseResponse.getMessage());
        }
    }
}
