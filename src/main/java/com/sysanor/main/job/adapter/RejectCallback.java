/*
 * Handles the reply to a reject request sent from RecruitAssistantAdapter. On a true "result", it
 * finds the row with the same id in the adapter's list, marks it "rejected" and refreshes, so
 * getView greys out that row's reject button. A false result, or an error with code -1, dismisses
 * the progress message and shows a toast.
 */
package com.sysanor.main.job.adapter;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.job.RecruitAssistantActivity;
import com.sysanor.main.model.RecruitAssistant;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;

final class RejectCallback implements ApiCallback {

    final RecruitAssistantAdapter adapter;
    final RecruitAssistant        assistant;

    RejectCallback(RecruitAssistantAdapter recruitAssistantAdapter, RecruitAssistant info) {
        adapter = recruitAssistantAdapter;
        assistant = info;
    }

    @Override
    public final void onSuccess(Object response) {
        if (response != null && (response instanceof HashMap)) {
            HashMap<String, Object> data = (HashMap<String, Object>)response;
            // "result" is unboxed as a Boolean, so the reply map is expected to carry that key.
            if ((Boolean) data.get("result")) {
                for (RecruitAssistant item : adapter.getItems()) {
                    // Rows are matched by id against the adapter's current list. The loop returns
                    // on the first match, so only one row is updated.
                    if (item.getId() == assistant.getId()) {
                        ((RecruitAssistantActivity) adapter.activity).dismissProgress();
                        ToastUtil.showToast(adapter.activity.getResources().getString(R.string.opt_reject_job_seeker_sucessfully));
                        item.setStatus("rejected");
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                ((RecruitAssistantActivity) adapter.activity).dismissProgress();
                ToastUtil.showToast(adapter.activity.getResources().getString(R.string.send_common));
            }
        }
    }

    @Override
    public final void onError(int code, String errorMessage) {
        // Only code -1 dismisses the progress message and shows the message; other codes leave the
        // screen unchanged.
        if (code == -1) {
            ((RecruitAssistantActivity) adapter.activity).dismissProgress();
            ToastUtil.showToast(errorMessage);
        }
    }
}
