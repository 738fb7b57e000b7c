/*
 * Refreshes the badge markers on two relations tabs when the local follow broadcast arrives. The
 * fans tab shows its marker while the stored new-follow count is above zero, and the friend tab
 * does the same while the new-friend count is above zero. A tab whose view has not been created
 * yet is skipped.
 */
package com.sysanor.main.ui.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sysanor.main.ui.account.AccountPrefs;

final class FollowReceiver extends BroadcastReceiver {
    final RelationFragment fragment;

    FollowReceiver(RelationFragment relationFragment ) {
        fragment = relationFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.sysanor.main.follow".equals(intent.getAction())) {
            int newFollowCount = AccountPrefs.getInstance().getNewFollow();
            int visibility = newFollowCount > 0 ? View.VISIBLE : View.GONE;
            if (fragment.caredTab != null) {
                fragment.caredTab.setActionVisibility(visibility);
            }
            newFollowCount = AccountPrefs.getInstance().getNewFriend();
            visibility = newFollowCount > 0 ? View.VISIBLE : View.GONE;
            if (fragment.friendTab != null) {
                fragment.friendTab.setActionVisibility(visibility);
            }
        }
    }
}
