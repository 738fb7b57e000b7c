/*
 * OK-button handler for a JavaScript confirm dialog; confirming the JsResult makes the page's
 * confirm() call return true.
 */
package com.sysanor.main.ui.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

/************************
 * JS确认框确定按钮
 ************************/
final class JsConfirmOkListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final ChromeClient chromeClient;

    JsConfirmOkListener(ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
