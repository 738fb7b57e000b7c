/*
 * Set as the popup window's touch interceptor, so the first touch anywhere closes the onboarding
 * popup.
 */
package com.sysanor.main.ui.rss;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class SearchPopupTouchListener implements View.OnTouchListener {
    final NearbyFollowFragment owner;

    SearchPopupTouchListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.dismissPopup();
        }
        // Returning false lets the popup handle the touch as usual after the dismiss.
        return false;
    }
}
