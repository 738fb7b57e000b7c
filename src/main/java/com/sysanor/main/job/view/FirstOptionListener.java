/*
 * Click handler for the popup's first button: it dismisses the popup, then calls onFirstAction on
 * the popup's listener, which must already be set.
 */
package com.sysanor.main.job.view;

import android.view.View;

final class FirstOptionListener
  implements View.OnClickListener
{
  final JobActionPopup popup;

  FirstOptionListener(JobActionPopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View view)
  {
    this.popup.dismiss();
    this.popup.listener.onFirstAction();
  }
}
