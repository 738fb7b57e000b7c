/*
 * Dialog button handler that closes the dialog and then runs the activity's own back-press
 * handling.
 */
package com.sysanor.main.ui.web;

import android.content.DialogInterface;

/************************
 * 取消按钮点击事件
 ************************/
final class BackClickListener implements DialogInterface.OnClickListener {

    final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Back handling runs only after the dialog has been dismissed.
        activity.onBackPressed();
    }
}
