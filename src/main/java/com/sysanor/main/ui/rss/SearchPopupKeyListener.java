/*
 * Closes NearbyFollowFragment's onboarding popup when back is pressed while the popup view has key
 * focus, and also hides that view.
 */
package com.sysanor.main.ui.rss;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

final class SearchPopupKeyListener implements View.OnKeyListener {
    final NearbyFollowFragment owner;
    final ImageView popupView;

    SearchPopupKeyListener(NearbyFollowFragment nearbyFollowFragment, ImageView popView) {
        owner = nearbyFollowFragment;
        popupView = popView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
                owner.dismissPopup();
                popupView.setVisibility(View.GONE);
            }
        }
        // Returns false so the key event is not consumed and other handlers still receive it.
        return false;
    }
}
