/*
 * Drives FriendListFragment's page-numbered loading. A refresh asks for page 1, and load-more asks
 * for the page after currentPage; both use the fragment's pageSize. For example, after page 3 has
 * loaded, load-more requests page 4.
 */
package com.sysanor.main.ui.tab.friend;

import com.seldeno.lib.widget.RefreshListener;

final class PagingListener
    implements RefreshListener
{

    final FriendListFragment fragment;

    PagingListener(FriendListFragment friendListFragment)
    {
        fragment = friendListFragment;
    }

    @Override
    public final void onRefresh()
    {
        fragment.loadFriends(1, fragment.pageSize);
    }

    @Override
    public final void onLoadMore()
    {
        fragment.loadFriends(1 + fragment.currentPage, fragment.pageSize);
    }
}
