/*
 * Rolls back an optimistic skill deletion when the server rejects it, and does nothing on success
 * because the list already lacks the skill.
 */
package com.sysanor.main.ui.view;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class DeleteSkillCallback implements ApiCallback {

    final DeleteConfirmListener confirm;

    DeleteSkillCallback(DeleteConfirmListener confirm) {
        this.confirm = confirm;
    }
    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(confirm.tagView.context.getResources().getString(R.string.delete_skill_failed));
        // Reinserts at the old index: [a, c] after removing b at 1 becomes [a, b, c] again.
        confirm.tagView.skills.add(confirm.tagView.position, confirm.tagView.skill);
        confirm.tagView.callback.onSuccess(confirm.tagView.skills);
    }

}
