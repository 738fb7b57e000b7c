/*
 * OK-button handler for a JavaScript alert dialog; confirming the JsResult releases the page
 * script that is waiting on alert().
 */
package com.sysanor.main.ui.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

/************************
 * JS警告框确定按钮
 ************************/
final class JsAlertOkListener implements DialogInterface.OnClickListener {
    final JsResult result;
    final ChromeClient chromeClient;

    JsAlertOkListener(ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The JsResult is settled here, and this is the alert's only button.
        result.confirm();
    }
}
