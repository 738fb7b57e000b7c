/*
 * Volley success listener for endorsing a skill. When the code is 1, it reads the
 * ModelCommentSkill data and hands its endorsed flag to the callback; otherwise nothing is called.
 */
package com.sysanor.main.ui.my.profile;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelCommentSkill;

final class EndorseResponseListener implements Response.Listener {
    final ApiCallback callback;

    EndorseResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse resp = (BaseResponse) result;
        if (resp.getCode() == 1) {
            ModelCommentSkill skill = (ModelCommentSkill) resp.getData();
            callback.onSuccess(skill.isEndorsed_skill());
        }
    }
}
