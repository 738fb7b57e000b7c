/*
 * Finishes an add-skill request. A non-null result becomes the id of the skill that was just
 * inserted. A null result or an error shows a toast and undoes that insert by removing the first
 * skill, clearing the container and laying the list out again.
 */
package com.sysanor.main.ui.my.profile;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class SkillSaveCallback implements ApiCallback {
	final SkillSaveListener owner;

	SkillSaveCallback(SkillSaveListener listener) {
		owner = listener;
	}

	@Override
    public final void onSuccess(Object obj) {
		if( obj != null){
			owner.addListener.owner.skill.setId(String.valueOf(obj));
		}else{
            ToastUtil.show("您写了敏感词哦,改改吧!");
            owner.addListener.owner.container.removeAllViews();
            // Index 0 is where SkillSaveListener inserted the new skill before sending the
            // request.
            owner.addListener.owner.skills.remove(0);
            owner.addListener.owner.populateSkills();
        }
    }

	@Override
    public final void onError(int code, String msg) {
		ToastUtil.show(owner.context.getResources().getString(R.string.add_skill_fail));
        owner.addListener.owner.container.removeAllViews();
        owner.addListener.owner.skills.remove(0);
        owner.addListener.owner.populateSkills();
    }
}
