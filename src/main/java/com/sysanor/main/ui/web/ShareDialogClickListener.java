/*
 * Opens the share popup for an ad page using the activity's shareLabels and shareIcons, with the
 * expired flag fixed to false. Taps go to AdShareItemListener, which matches on label text.
 */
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
    SharePopupWindow popup = SharePopupWindow.create(activity);
    popup.show();
    
    popup.setShareItems(activity.shareLabels,
  		  activity.shareIcons, activity.type, false);
    popup.setItemListener(new AdShareItemListener(this));
    return;
  }
}
