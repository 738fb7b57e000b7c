/*
 * Handles a tap on a follower row. It records a consult_profile analytics event through TCAgent,
 * then starts ActivityOtherMain for the user at the stored position, with "app_my_followers" as
 * the source.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class FollowersItemClickListener
    implements View.OnClickListener
{

    final FollowersAdapter adapter;
    final int position;

    FollowersItemClickListener(FollowersAdapter followersAdapter, int position)
    {
        adapter = followersAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(view.getContext(), "consult_profile", "my_followers");
        view.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), adapter.getData().get(position).getId(), "app_my_followers"));
    }
}
