/*
 * Handles a tap on a follower's follow area. It first sets the row's badge to the relation 4
 * image, then sends a follow request through NetworkHelp for the user at the stored position, with
 * the id as a string, "my_followers" as the source and the default callback. The badge changes
 * before the request is sent and does not wait for its result.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;
import android.widget.ImageView;

import com.sysanor.main.R;
import com.sysanor.main.api.NetworkHelp;

final class FollowersBadgeClickListener
    implements View.OnClickListener
{

    final ImageView badgeView;
    final FollowersAdapter adapter;
    final int position;

    FollowersBadgeClickListener(FollowersAdapter followersAdapter, ImageView badgeView, int position)
    {
        adapter = followersAdapter;
        this.badgeView = badgeView;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        badgeView.setBackgroundResource(R.drawable.relation_4_badge);
        NetworkHelp.followWithSource(view.getContext(), String.valueOf(adapter.getData().get(position).getId()), "my_followers", NetworkHelp.defaultCallback);
    }
}
