/*
 * Receives the parsed complaint reply. On code 1 it shows a success toast and finishes
 * ActivityComplaint. Any other code leaves the screen open and shows no message.
 */
package com.sysanor.main.ui.others.activity;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

final class ComplaintSuccessListener implements Response.Listener {

    final ActivityComplaint complaint;

    ComplaintSuccessListener(ActivityComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onResponse(Object o) {
        BaseResponse complaintList = (BaseResponse) o;
        if (1 == complaintList.getCode()) {
            ToastUtil.show("投诉成功");
            this.complaint.finish();
        }
    }
}
