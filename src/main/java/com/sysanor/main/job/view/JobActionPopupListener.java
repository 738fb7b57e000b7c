/*
 * Callbacks for the three options of JobActionPopup, one per button.
 */
package com.sysanor.main.job.view;

public abstract interface JobActionPopupListener
{
  public abstract void onFirstAction();

  public abstract void onSecondAction();

  public abstract void onThirdAction();
}
