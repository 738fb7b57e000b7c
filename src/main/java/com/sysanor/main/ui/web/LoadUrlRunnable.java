/*
 * Runnable that starts a download of its stored URL through WebViewActivity.downloadFile when run.
 */
package com.sysanor.main.ui.web;

final class LoadUrlRunnable //
  implements Runnable //
{
  final WebViewActivity activity;
  final String url;

  LoadUrlRunnable(WebViewActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }

  public final void run()
  {
	  activity.downloadFile(url);
  }
}
