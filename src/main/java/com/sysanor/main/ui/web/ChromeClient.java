/*
 * Routes WebView chrome events to a WebViewActivity: page titles, JavaScript alert and confirm
 * dialogs, load progress and window close. Alert and confirm are shown as native dialogs whose
 * button listeners settle the JsResult, so the page script waits until the user answers. Returning
 * true from those callbacks tells WebView the dialog is handled here and it should show none of
 * its own.
 */
package com.sysanor.main.ui.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sysanor.main.R;

/************************
 * Web网页的Chrome客户端
 ************************/
final class ChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ChromeClient(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A non-empty "title" intent extra wins; the page's own title is applied only when that
        // extra is missing or empty.
        String extraTitle = activity.getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(extraTitle)) {
            WebViewActivity.setTitleText(activity, title);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // 构建一个Builder来显示网页中的alert对话框
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).setCancelable(false)
                .create().show();
        // The alert is not cancelable, so pressing OK is the only way its JsResult gets confirmed.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
                .setPositiveButton(activity.getString(R.string.txt_ok), new JsConfirmOkListener(this, result))
                .setNeutralButton(activity.getString(R.string.txt_cancel), new JsConfirmCancelListener(this, result))
                .setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the confirm dialog with back or an outside tap cancels the
                        // result just as the cancel button does, so the page's confirm() returns
                        // false.
                        result.cancel();
                    }
                }).create().show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if (null != activity.progressBar) {
            // Progress 100 hides the bar; any lower value shows it again if it was hidden and sets
            // its level, e.g. a new load reporting 40 after a finished one makes the bar visible
            // at 40.
            if (progress == 100) {
                activity.progressBar.setVisibility(View.GONE);
            } else {
                if (activity.progressBar.getVisibility() == View.GONE) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setProgress(progress);
            }
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onCloseWindow(WebView window) {
        // Finishing is posted to the UI thread through FinishActivityTask rather than called
        // directly from this callback.
        activity.runOnUiThread(new FinishActivityTask(this));
        super.onCloseWindow(window);
    }

}
