/*
 * Dialog button listener whose only action is dismissing the dialog that was clicked.
 */
package com.sysanor.main.job.request;

import android.content.DialogInterface;

final class DatePickerCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 关闭对话框
        dialog.dismiss();
    }
}
