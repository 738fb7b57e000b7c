/*
 * Handles a tap on the search text field in the following list. It does the same as the search bar
 * listener: it records goto_advance_search_relationship through TCAgent and starts
 * RelationshipSearchActivity from the fragment, using the fragment's stored context.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.search.RelationshipSearchActivity;

final class FollowingSearchTextClickListener
    implements View.OnClickListener
{

    final FollowingFragment fragment;

    FollowingSearchTextClickListener(FollowingFragment followingFragment)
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
