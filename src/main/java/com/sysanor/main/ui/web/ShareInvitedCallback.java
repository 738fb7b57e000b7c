/*
 * Stores the invite share data returned by the API in activity.shareInvited. It calls
 * markWechatFriendShareIdle on success and on error alike, and a null result leaves shareInvited
 * unchanged.
 */
package com.sysanor.main.ui.web;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ShareInvitedModel;

final class ShareInvitedCallback //
  implements ApiCallback //
{
  final WebViewActivity activity;

  ShareInvitedCallback(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onSuccess(Object result)
  {
	WebViewActivity.markWechatFriendShareIdle(activity);
    if (result != null)
    {
    	activity.shareInvited = (ShareInvitedModel)result;
    }
  }

  public final void onError(int statusCode, String error)
  {
	  WebViewActivity.markWechatFriendShareIdle(activity);
  }
}
