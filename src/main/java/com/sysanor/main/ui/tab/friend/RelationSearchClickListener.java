/*
 * Handles a tap on FriendListFragment's search entry. It records a
 * goto_advance_search_relationship event through TCAgent, then starts RelationshipSearchActivity
 * from the fragment, using the fragment's stored context.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.RelationshipSearchActivity;

final class RelationSearchClickListener
    implements View.OnClickListener
{

    final FriendListFragment fragment;

    RelationSearchClickListener(FriendListFragment friendListFragment)
    {
        fragment = friendListFragment;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(view.getContext(), "goto_advance_search_relationship");
        Intent intent = new Intent(fragment.context, RelationshipSearchActivity.class);
        fragment.startActivity(intent);
    }
}
