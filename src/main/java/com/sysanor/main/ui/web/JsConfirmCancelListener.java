/*
 * Cancel-button handler for a JavaScript confirm dialog; cancelling the JsResult makes the page's
 * confirm() return false, after which the dialog is closed.
 */
package com.sysanor.main.ui.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

/************************
 * JS确认框取消按钮
 ************************/
final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final ChromeClient chromeClient;

    JsConfirmCancelListener(ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result is cancelled first, then the dialog is dismissed.
        result.cancel();
        dialog.dismiss();
    }
}
