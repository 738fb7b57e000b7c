/*
 * Handles an API reply whose result is a Boolean stored in wechatBindDone; when it is true, the
 * activity's invite share data is shared with the job id. Errors are shown as a toast.
 */
package com.sysanor.main.ui.web;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ShareHelper;
import com.sysanor.main.util.ToastUtil;

final class ShareCallback //
  implements ApiCallback //
{
  final WebViewActivity activity;

  ShareCallback(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onSuccess(Object result)
  {
    if (result != null)
    {
      activity.wechatBindDone = ((Boolean)result).booleanValue();
      if (activity.wechatBindDone == true){
    	  ShareHelper.share(activity, WebViewActivity.appendShareFrom(
    			activity.url), activity.shareInvited.getTitle() +
                "\n" + activity.shareInvited.getContent(), activity.shareInvited.getLogo(),
                this.activity.jobId);
      }
    }
  }

  public final void onError(int statusCode, String error)
  {
    ToastUtil.show(error);
  }
}
