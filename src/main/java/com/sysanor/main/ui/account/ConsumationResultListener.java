/*
 * Handles the profile submission reply. On code 1 with data, it starts the avatar upload with the
 * returned public key; otherwise it reports a save failure.
 */
package com.sysanor.main.ui.account;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.UserKey;

final class ConsumationResultListener implements Response.Listener {
    final ActivityConsumation activity;

    ConsumationResultListener(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse response = ( BaseResponse ) result;
        if (1 == response.getCode()) {
            if (response.getData() != null) {
                // The data is cast to UserKey, so the request must be parsed into a BaseResponse
                // that carries a UserKey.
                ActivityConsumation.startAvatarUpload(this.activity, ((UserKey) response.getData()).getPublicKey());
                return;
            }

            ActivityConsumation.onSaveFailed(this.activity, "资料提交失败");
            return;
        }

        // Any code other than 1 uses the server's message as the failure text.
        ActivityConsumation.onSaveFailed(this.activity, response.getMessage());
    }
}
