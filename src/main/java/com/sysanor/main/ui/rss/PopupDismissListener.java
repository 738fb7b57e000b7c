/*
 * Closes the onboarding popup of NearbyFollowFragment when the popup's image is clicked, acting
 * only while the popup exists and is still showing.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
    final NearbyFollowFragment owner;

    PopupDismissListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onClick(View view)
    {
        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.dismissPopup();
        }
    }
}
