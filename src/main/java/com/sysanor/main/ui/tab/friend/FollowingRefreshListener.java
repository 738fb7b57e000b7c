/*
 * Connects the list's pull gestures to FollowingFragment. A refresh loads with direction "n",
 * whose reply replaces the list. Load-more loads with "p", whose reply is appended after the user
 * given by lastUserId.
 */
package com.sysanor.main.ui.tab.friend;

import com.seldeno.lib.widget.RefreshListener;

final class FollowingRefreshListener
    implements RefreshListener
{

    final FollowingFragment fragment;

    FollowingRefreshListener(FollowingFragment followingFragment)
    {
        fragment = followingFragment;
    }

    @Override
    public final void onRefresh()
    {
        fragment.loadData("n");
    }

    @Override
    public final void onLoadMore()
    {
        fragment.loadData("p");
    }
}
