/*
 * Handles a failed friend-list request by ending the loading indicators for its page, leaving the
 * list contents and currentPage as they were.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FriendsErrorListener implements Response.ErrorListener {

    final FriendListFragment fragment;

    final int page;


    FriendsErrorListener(FriendListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.onLoadComplete(page);
    }
}
