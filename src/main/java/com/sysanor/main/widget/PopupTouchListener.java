/*
 * Closes an ExpressionPopup on touch-down on its content view and consumes every event so none
 * reaches views beneath.
 */
package com.sysanor.main.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
  final ExpressionPopup owner;

  PopupTouchListener(ExpressionPopup owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      owner.dismiss();
    }
    return true;
  }
}
