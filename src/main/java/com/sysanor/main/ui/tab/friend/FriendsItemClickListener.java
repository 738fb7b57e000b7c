/*
 * Handles a tap on a followed-user row. It records a consult_profile analytics event through
 * TCAgent, then starts ActivityOtherMain for the user at the stored position, with
 * "app_people_i_followed" as the source.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class FriendsItemClickListener
    implements View.OnClickListener
{

    final FriendsAdapter adapter;
    final int position;

    FriendsItemClickListener(FriendsAdapter friendsAdapter, int position)
    {
        adapter = friendsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(view.getContext(), "consult_profile", "users_i_followed");
        view.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), adapter.getData().get(position).getId(), "app_people_i_followed"));
    }
}
