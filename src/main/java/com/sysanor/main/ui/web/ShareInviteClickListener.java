/*
 * Handles the invite share button. Users who are not logged in go to ActivityLogin with request
 * code 5; without invite data it calls shareToWechatFriend, and otherwise it shows a one-item
 * moments popup whose tap goes to ShareMomentsListener.
 */
package com.sysanor.main.ui.web;

import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.job.view.SharePopupWindow;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;

final class ShareInviteClickListener //
  implements View.OnClickListener //
{
  final WebViewActivity activity;

  ShareInviteClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (!AccountPrefs.getInstance().isLogin())
    {
      activity.startActivityForResult(ActivityLogin.createIntent(
    		  this.activity, 0,
              "hongbao_jobs"), 5);
      return;
    }
    
    // With no invite data loaded, no popup is shown on this click.
    if (activity.shareInvited == null)
    {
    	activity.shareToWechatFriend();
    } else{
    SharePopupWindow popup = SharePopupWindow.create(activity);
    popup.show();   
    
    popup.setShareItems(new String[] {
      activity.getString(R.string.share_wxmoment) },
      new int[] { R.drawable.ic_keyguard_unlock }, this.activity.type, this.activity.shareInvited.getIs_expired());
    popup.setItemListener(new ShareMomentsListener(this));
    return;
    }
  }
}
