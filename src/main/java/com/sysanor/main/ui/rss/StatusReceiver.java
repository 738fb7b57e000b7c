/*
 * Refreshes NearbyFollowFragment's red dot when one of the three status broadcasts arrives. The
 * action check repeats the fragment's intent filter, so any other action is ignored.
 */
package com.sysanor.main.ui.rss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StatusReceiver extends BroadcastReceiver {
    final NearbyFollowFragment owner;

    StatusReceiver(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.sysanor.main.comment_status".equals(intent.getAction())
                || "com.sysanor.main.new_status".equals(intent.getAction())
                || "com.sysanor.main.like_status".equals(intent.getAction())) {
            owner.updateRedDot();
        }
    }
}
