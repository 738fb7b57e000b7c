/*
 * Handles the single moments item in the invite popup: it logs a tracking event through TCAgent,
 * then calls WebViewActivity.loadShareData, ignoring the position and label.
 */
package com.sysanor.main.ui.web;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.view.ShareItemListener;

final class ShareMomentsListener //
  implements ShareItemListener //
{
  final ShareInviteClickListener parent;

  ShareMomentsListener(ShareInviteClickListener parent)
  {
    this.parent = parent;
  }

//分享到朋友圈
  public final void onItemClick(int position, String labelText)
  {
	  TCAgent.onEvent(this.parent.activity, "hongbao_jobs", "share_to_wechat_moments");
	  WebViewActivity.loadShareData(this.parent.activity);
  }
}
