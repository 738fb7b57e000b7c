package com.sysanor.main.ui.web;

import android.view.View;

import com.sysanor.main.job.view.SharePopupWindow;

final class ShareDialogClickListener //
  implements View.OnClickListener //
{
  final WebViewActivity activity;

  ShareDialogClickListener(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    SharePopupWindow sp = SharePopupWindow.create(activity);
    sp.show();
    
    sp.setShareItems(activity.shareLabels,
  		  activity.shareIcons, activity.type, false);
    sp.setItemListener(new AdShareItemListener(this));
    return;
  }
}
