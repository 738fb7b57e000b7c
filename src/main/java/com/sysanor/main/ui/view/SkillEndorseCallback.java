/*
 * Undoes SkillView's optimistic endorsement when the request fails by clearing the skill's
 * endorsed flag and showing the endorse_skill_failed message; success needs no work.
 */
package com.sysanor.main.ui.view;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class SkillEndorseCallback implements ApiCallback {

    final SkillView view;

    SkillEndorseCallback(SkillView skillView) {
        this.view = skillView;
    }
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onError(int code, String message) {
        if(view.skill.isEndorsed_skill()){
            view.skill.setEndorsed_skill(false);
        }
        ToastUtil.show(view.context.getResources().getString(R.string.endorse_skill_failed));
    }
}
