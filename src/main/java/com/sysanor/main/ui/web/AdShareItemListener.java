/*
 * Handles a tap in the ad share popup opened by ShareDialogClickListener. It matches the tapped
 * label text against three string resources, then passes the activity's URL (through
 * appendShareFrom), the matching ad share item's title and content, and the ad's share logo to
 * ShareHelper.share.
 */
package com.sysanor.main.ui.web;

import com.sysanor.main.R;
import com.sysanor.main.job.view.ShareItemListener;
import com.sysanor.main.model.ModelAD.ModelADShareItem;
import com.sysanor.main.util.ShareHelper;

final class AdShareItemListener //
  implements ShareItemListener //
{
  final ShareDialogClickListener parent;

  AdShareItemListener(ShareDialogClickListener parent)
  {
    this.parent = parent;
  }

  public final void onItemClick(int position, String labelText)
  {
	// Matching is by label text, not position, so the labels in activity.shareLabels must equal
	// these resource strings; a label that matches none of them does nothing.
	if(labelText.equals(parent.activity.getString(R.string.share_wxmoment))){
    	ModelADShareItem wxPyq = parent.activity.adModel.getWx_pyq();
		ShareHelper.share(parent.activity, WebViewActivity.appendShareFrom(
      		 parent.activity.url), wxPyq.getTitle() +
      		 "\n" + wxPyq.getContent(), parent.activity.adModel.getShareLogo(),
    			-1L);
    }else if(labelText.equals(parent.activity.getString(R.string.share_wxfriend))){
    	ModelADShareItem weixin = parent.activity.adModel.getWeixin();
		ShareHelper.share(parent.activity, WebViewActivity.appendShareFrom(
      		 parent.activity.url), weixin.getTitle(), weixin.getContent(),
      		 parent.activity.adModel.getShareLogo(), -1L);
    }else if(labelText.equals(parent.activity.getString(R.string.share_sina))){
    	ModelADShareItem weibo = parent.activity.adModel.getWeiBo();
     	ShareHelper.share(parent.activity, WebViewActivity.appendShareFrom(
          		 parent.activity.url), weibo.getContent(), parent.activity.adModel.getShareLogo(),
          		 weibo.getTitle(), "share_ad");
    }
  }
}
