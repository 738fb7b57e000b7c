/*
 * Reports a single-choice tap as text: "男" for index 0 and "女" for any other index. It then closes
 * the dialog.
 */
package com.sysanor.main.job.request;

import android.content.DialogInterface;

import com.sysanor.main.api.ApiCallback;

final class GenderChoiceListener implements DialogInterface.OnClickListener {

    final ApiCallback callback;

    GenderChoiceListener(ApiCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onSuccess(which == 0 ? "男" : "女");
        dialog.dismiss();
    }
}
