/*
 * Switches NearbyFollowFragment's pager to the nearby page, index 0, when that tab header is
 * tapped; no login is checked.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

final class NearbyTabClickListener implements View.OnClickListener {
    final NearbyFollowFragment owner;

    NearbyTabClickListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.selectPage(0);
    }
}
