/*
 * When a skill tag reports an updated list, this records an analytics event and clears the owner's
 * container. It then stores the new list and repopulates the skill rows. Errors are ignored and
 * the layout stays as it was.
 */
package com.sysanor.main.ui.my.profile;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.api.ApiCallback;

import java.util.List;

final class SkillsCallback implements ApiCallback {
	final SkillListView owner;
	
	SkillsCallback(SkillListView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSuccess(Object data) {
		TCAgent.onEvent(this.owner.context, "update_my_profile_page", "delete_skills");
		this.owner.container.removeAllViews();
		this.owner.skills = (List) data;
		this.owner.populateSkills();
	}
	
	@Override
	public final void onError(int code, String msg) {
	}
}
