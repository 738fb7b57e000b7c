/*
 * Opens the job share popup with two items, share_wxfriend and then share_wxmoment, and hands taps
 * to ShareSelectListener. A user who is not logged in is sent to ActivityLogin for a result with
 * request code 5 instead.
 */
package com.sysanor.main.ui.web;

import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.job.view.SharePopupWindow;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;

final class ShareClickListener //
  implements View.OnClickListener //
{
  final WebViewActivity activity;

  ShareClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (!AccountPrefs.getInstance().isLogin())
    {
      activity.startActivityForResult(ActivityLogin.createIntent(
    		  activity, 0,
              "hongbao_jobs"), 5);
      return;
    }
    
    SharePopupWindow popup = SharePopupWindow.create(activity);
    popup.show();   
    
    // Item order matters: ShareSelectListener chooses the share by position, 0 for the friend item
    // and 1 for the moments item.
    popup.setShareItems(new String[] {
      activity.getString(R.string.share_wxfriend), activity.getString(R.string.share_wxmoment) },
      new int[] { R.drawable.ic_screenshot_share, R.drawable.ic_keyguard_unlock }, this.activity.type, this.activity.job.isExpired());
    popup.setItemListener(new ShareSelectListener(this));
  }
}
