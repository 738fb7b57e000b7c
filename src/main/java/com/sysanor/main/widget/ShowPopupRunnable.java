/*
 * Delayed attempt to show an ExpressionPopup at the bottom of its activity window; it does nothing
 * and does not retry if the window is still inactive.
 */
package com.sysanor.main.widget;

import android.view.Gravity;

final class ShowPopupRunnable implements Runnable {
  final ExpressionPopup owner;

  ShowPopupRunnable(ExpressionPopup owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.activity.getWindow().isActive()) {
      owner.showAtLocation(owner.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
  }
}
