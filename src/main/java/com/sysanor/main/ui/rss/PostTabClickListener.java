/*
 * Toggles the sliding menu of the host activity when the fragment's menu icon is tapped; the host
 * must be an ActivityTab for the cast to hold.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.ui.tab.ActivityTab;

final class PostTabClickListener implements View.OnClickListener {
    final NearbyFollowFragment owner;

    PostTabClickListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onClick(View view) {
        ((ActivityTab) owner.getActivity()).getSlidingMenu().toggle();
    }
}
