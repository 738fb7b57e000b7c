/*
 * Handles taps in the job share popup. With no share state loaded it calls shareToWechat instead
 * of sharing; otherwise it chooses the share by position.
 */
package com.sysanor.main.ui.web;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.view.ShareItemListener;
import com.sysanor.main.util.ShareHelper;

final class ShareSelectListener //
  implements ShareItemListener //
{
  final ShareClickListener outer;

  ShareSelectListener(ShareClickListener outer)
  {
    this.outer = outer;
  }

  public final void onItemClick(int position, String labelText)
  {
    if (this.outer.activity.shareState == null)
    {
      this.outer.activity.shareToWechat();
    }
    else
      switch (position)
      {
      // Position 0 passes the title and content separately, while position 1 joins them with a
      // newline into one text. Each logs an event first, and any other position does nothing.
      case 0:
    	  TCAgent.onEvent(this.outer.activity, "hongbao_jobs", "share_to_wechat_friends");
          ShareHelper.share(this.outer.activity, WebViewActivity.appendShareFrom(
        		 outer.activity.url), outer.activity.shareState.getTitle(), 
        		 outer.activity.shareState.getContent(), outer.activity.shareState.getLogo(),
        		 this.outer.activity.jobId);
          
        break;
      case 1:
    	  TCAgent.onEvent(this.outer.activity, "hongbao_jobs", "share_to_wechat_moments");
    	  ShareHelper.share(this.outer.activity, WebViewActivity.appendShareFrom(
         		 outer.activity.url), outer.activity.shareState.getTitle() +
                 "\n" + outer.activity.shareState.getContent(), outer.activity.shareState.getLogo(),
                 this.outer.activity.jobId);
        break;
      }
  }
}
