/*
 * Closes a DropdownPopup on any touch of its full-screen content view and consumes the event.
 */
package com.sysanor.main.widget;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {

  final DropdownPopup owner;

  DismissTouchListener(DropdownPopup owner){
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // This goes through DropdownWindow.dismiss, so the popup slides out instead of closing at
    // once.
    this.owner.dismissPopup();
    return true;
  }
}
