/*
 * Turns the add-skill reply into a callback without checking the response code. The new skill id
 * from ModelUpdateSkill is passed to onSuccess. If reading it throws, for example because the data
 * is null, onSuccess gets null instead, which SkillSaveCallback treats as a rejected word.
 */
package com.sysanor.main.ui.my.profile;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUpdateSkill;

final class SkillUpdateListener implements Response.Listener {
    final ApiCallback callback;

    SkillUpdateListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse resp = (BaseResponse) result;
        try {
            ModelUpdateSkill updateSkill = (ModelUpdateSkill) resp.getData();
            callback.onSuccess(updateSkill.getNew_skill_id());
        } catch (Exception ex) {
            callback.onSuccess(null);
            LogUtil.log("出现了敏感词");
        }

    }
}
