/*
 * Click handler for the popup's third button: it dismisses the popup, then calls onThirdAction on
 * the popup's listener, which must already be set.
 */
package com.sysanor.main.job.view;

import android.view.View;

final class ThirdOptionListener
  implements View.OnClickListener
{
  final JobActionPopup popup;

  ThirdOptionListener(JobActionPopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View view)
  {
    this.popup.dismiss();
    this.popup.listener.onThirdAction();
  }
}
