/*
 * Opens the relationship search screen from the friend list and logs an analytics event first.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.RelationshipSearchActivity;

final class RelationSearchActionClickListener
    implements View.OnClickListener
{

    final FriendListFragment fragment;

    RelationSearchActionClickListener(FriendListFragment friendListFragment)
    {
        fragment = friendListFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Same event and target as RelationSearchClickListener, so either view opens the same
        // search screen.
        TCAgent.onEvent(view.getContext(), "goto_advance_search_relationship");
        // The fragment's context field must be set by now, because the intent is built from it.
        Intent intent = new Intent(fragment.context, RelationshipSearchActivity.class);
        fragment.startActivity(intent);
    }
}
