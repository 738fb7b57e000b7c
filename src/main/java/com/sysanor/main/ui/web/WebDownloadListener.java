/*
 * Receives download requests from the WebView; it downloads the URL at once when downloadConfirm
 * is set, and otherwise shows a confirmation dialog for it.
 */
package com.sysanor.main.ui.web;

import android.webkit.DownloadListener;

final class WebDownloadListener //
  implements DownloadListener //
{
  final WebViewActivity activity;

  WebDownloadListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
	  if (activity.downloadConfirm) {
		  activity.downloadFile(url);
	  } else {
		  WebViewActivity.showDownloadConfirmDialog(activity, url);
		}
  }
}
