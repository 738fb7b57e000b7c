/*
 * Saves the share state returned by the API into activity.shareState, which ShareSelectListener
 * needs before it can share. It calls markWechatShareIdle on success and on error alike.
 */
package com.sysanor.main.ui.web;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ShareStateModel;

final class ShareStateCallback //
  implements ApiCallback //
{
  final WebViewActivity activity;

  ShareStateCallback(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onSuccess(Object result)
  {
	WebViewActivity.markWechatShareIdle(activity);
    if (result != null)
    {
    	activity.shareState= (ShareStateModel)result;
    }
  }

  public final void onError(int statusCode, String error)
  {
	  WebViewActivity.markWechatShareIdle(activity);
  }
}
