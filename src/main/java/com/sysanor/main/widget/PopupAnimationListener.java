/*
 * Tracks DropdownPopup's slide animations: it raises the animating flag at start, and at the end
 * lowers it and, for a slide-out, closes the window for real.
 */
package com.sysanor.main.widget;

import android.view.animation.Animation;

final class PopupAnimationListener implements Animation.AnimationListener {

  final DropdownPopup owner;
  final float offset;

  PopupAnimationListener(DropdownPopup owner, float offset){
    this.owner = owner;
    this.offset = offset;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    owner.animating = true;
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // Only a slide-out has a nonzero end offset; a slide-in ends at 0 and leaves the window open.
    if(offset != 0) {
      // Focus is dropped before the window closes.
      owner.popupWindow.setFocusable(false);
      owner.popupWindow.dismissWithoutAnimation();
    }
    owner.animating = false;
  }
}
