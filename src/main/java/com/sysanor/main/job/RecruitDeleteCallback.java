/*
 * Handles the reply to deleting one entry of RecruitAssistantActivity's list. A HashMap whose
 * result flag is true removes the entry from the adapter and refreshes the list. A false flag
 * shows a failure toast, and any other result is ignored.
 */
package com.sysanor.main.job;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.RecruitAssistant;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;

final  class RecruitDeleteCallback implements ApiCallback {
    final RecruitDeleteClickListener parent;

    RecruitDeleteCallback(RecruitDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Object result) {
        if ((result != null) && ((result instanceof HashMap))) {
            if (((Boolean) ((HashMap) result).get("result"))) {
                Iterator iterator = this.parent.activity.adapter.getItems().iterator();
                RecruitAssistant assistant;
                while (iterator.hasNext()) {
                    assistant = (RecruitAssistant) iterator.next();
                    // Entries are matched by id, and the first match ends the scan. If no entry
                    // has that id, the list stays as it is.
                    if (this.parent.assistant.getId() == assistant.getId()) {
                        this.parent.activity.adapter.getItems().remove(this.parent.assistant);
                        this.parent.activity.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                ToastUtil.showError(this.parent.activity.getResources().getString(R.string.delete_skill_fail));
                return;
            }
        }
    }


    @Override
    public final void onError(int code, String message) {
        // Only code -1 shows the server message; every other error code is silent.
        if (code == -1)
            ToastUtil.showError(message);
    }
}
