package com.sysanor.main.ui.my.profile;

import com.android.volley.Response;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelCommentSkill;

final class EndorseResponseListener implements Response.Listener {
    final ApiCallback callback;

    EndorseResponseListener(ApiCallback apicallback) {
        callback = apicallback;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse resp = (BaseResponse) obj;
        if (resp.getCode() == 1) {
            ModelCommentSkill skill = (ModelCommentSkill) resp.getData();
            callback.onSuccess(skill.isEndorsed_skill());
        }
    }
}
