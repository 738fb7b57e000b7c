/*
 * Applies a successful friend-list response to FriendListFragment: page 1 replaces the adapter
 * contents, later pages append, the friend count is shown, and load-more stays on only after a
 * full page.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.seldeno.lib.util.CollectionUtils;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

final class FriendsSuccessListener implements Response.Listener {

    final FriendListFragment fragment;
    final int page;

    FriendsSuccessListener(FriendListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(Object result) {
        BaseResponse response = (BaseResponse) result;
        if (response.isSuccess()) {
            fragment.currentPage = page;
            if (fragment.currentPage == 1){
                fragment.adapter.clear();
            }
            fragment.adapter.addAll(((ModelFrineds) response.getData()).getUser_minis());

            fragment.friendsCountView.setText(((ModelFrineds) response.getData()).getFriends_count());
            // 设置可以翻页
            if ((CollectionUtils.isEmpty(((ModelFrineds) response.getData()).getUser_minis())) || (((ModelFrineds) response.getData()).getUser_minis().size() < fragment.pageSize)) {
                // Reached when the reply has fewer than pageSize items or none: with size 20, a
                // reply of 7 turns load-more off, while 20 keeps it on.
                fragment.listView.setLoadMoreEnabled(false);
            } else {
                fragment.listView.setLoadMoreEnabled(true);
            }

            fragment.adapter.notifyDataSetChanged();

            fragment.onLoadComplete(page);
        }
        // Also runs when the response reports failure, so the indicators end either way.
        fragment.onLoadComplete(page);
    }
}
