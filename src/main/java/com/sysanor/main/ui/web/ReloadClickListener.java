/*
 * Dialog button handler that closes the dialog and then passes the stored url, together with the
 * activity, to WebViewActivity.startDownload.
 */
package com.sysanor.main.ui.web;

import android.content.DialogInterface;

/************************
 * 确定按钮点击事件
 ************************/
final class ReloadClickListener implements DialogInterface.OnClickListener {

    final WebViewActivity activity;
    /**
     * Captured when the listener is built and passed unchanged to the download.
     */
    final String url;

    ReloadClickListener(WebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before url is downloaded.
        dialog.dismiss();
        WebViewActivity.startDownload(activity, url);
    }
}
