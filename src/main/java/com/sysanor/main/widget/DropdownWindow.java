/*
 * PopupWindow behind DropdownPopup whose dismiss starts the slide-out instead of closing, leaving
 * the real close to PopupAnimationListener through dismissWithoutAnimation.
 */
package com.sysanor.main.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DropdownWindow extends PopupWindow {

  final DropdownPopup owner;
  public DropdownWindow(DropdownPopup owner, View contentView) {
    super(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    this.owner = owner;
  }

  @Override
  public final void dismiss() {
    // A dismiss during a running slide is ignored.
    if (!owner.animating) {
      owner.showing = false;
      // The nonzero end offset -offsetY is what makes PopupAnimationListener close the window when
      // this slide ends.
      owner.animateTranslation(owner.listView, 0, -owner.offsetY);
      owner.popupWindow.getContentView().startAnimation(owner.hideAnimation);
    }
  }

  /**
   * Closes the window at once through PopupWindow's own dismiss.
   */
  public final void dismissWithoutAnimation() {
    super.dismiss();
  }

}
