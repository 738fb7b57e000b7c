/*
 * Shows a home-load error, using the generic failure text when the message is null or empty. It
 * then closes the loading dialog, and it finishes the screen only when the entry source was
 * entrance or meet.
 */
package com.sysanor.main.ui.individual;

import android.text.TextUtils;

import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class ShowMessageRunnable implements Runnable {
    final IndividualBaseActivity activity;
    final String                 message;

    ShowMessageRunnable(IndividualBaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.show(activity.getString(R.string.indivi_home_get_fail));
        } else {
            ToastUtil.show(message);
        }
        activity.dismissLoadingDialog();
        if ("entrance".equals(activity.source) || "meet".equals(activity.source)) {
            activity.finish();
        }
    }
}
