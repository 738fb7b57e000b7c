/*
 * Click listener that closes the WebViewActivity it holds by calling finish.
 */
package com.sysanor.main.ui.web;

import android.view.View;

final class FinishClickListener //
  implements View.OnClickListener //
{
  final WebViewActivity activity;

  FinishClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
