/*
 * Deletes a skill optimistically: the tag's skill is removed from the shared list and the owner is
 * told at once, then the server request follows, and DeleteSkillCallback puts the skill back if
 * that fails.
 */
package com.sysanor.main.ui.view;

import android.content.DialogInterface;

import com.sysanor.main.ui.my.profile.ProfileApi;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final SkillTagView tagView;

    DeleteConfirmListener(SkillTagView tagView) {
        this.tagView = tagView;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String skillId = tagView.skill.getId();
        tagView.skills.remove(tagView.position);
        tagView.callback.onSuccess(tagView.skills);
        ProfileApi.updateProfileField(tagView.context, "delete_skill_id", skillId, new DeleteSkillCallback(this));

    }

}
