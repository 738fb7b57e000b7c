/*
 * Handles a tap on the following list's search bar layout. It records a
 * goto_advance_search_relationship event through TCAgent, then starts RelationshipSearchActivity
 * from the fragment, using the fragment's stored context.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.RelationshipSearchActivity;

final class FollowingSearchClickListener
    implements View.OnClickListener
{

    final FollowingFragment fragment;

    FollowingSearchClickListener(FollowingFragment followingFragment)
    {
        fragment = followingFragment;
    }

    @Override
    public final void onClick(View view)
    {
        TCAgent.onEvent(view.getContext(), "goto_advance_search_relationship");
        Intent intent = new Intent(fragment.context, RelationshipSearchActivity.class);
        fragment.startActivity(intent);
    }
}
