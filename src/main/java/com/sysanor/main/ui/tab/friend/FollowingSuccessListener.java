/*
 * Applies a following-list reply to FollowingFragment's adapter, cursor, count and load-more
 * state, then ends the loading state. A reply whose isSuccess is false changes nothing but still
 * reaches onLoadFinished.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.seldeno.lib.util.CollectionUtils;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFrineds;

final class FollowingSuccessListener
    implements Response.Listener
{

    final String direction;
    final FollowingFragment fragment;

    FollowingSuccessListener(FollowingFragment followingFragment, String direction)
    {
        fragment = followingFragment;
        this.direction = direction;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if (((BaseResponse) (obj)).isSuccess())
        {
            // An "n" reply replaces the list, while a "p" reply is appended to it.
            if ("n".equals(direction))
            {
                fragment.adapter.clear();
            }
            fragment.adapter.addAll(((ModelFrineds)((BaseResponse) (obj)).getData()).getUsers());
            if (!CollectionUtils.isEmpty(((ModelFrineds)((BaseResponse) (obj)).getData()).getUsers()))
            {
                // The last user's id becomes the cursor for the next "p" request. An empty reply
                // keeps the previous value.
                fragment.lastUserId = String.valueOf(((ModelFrineds)((BaseResponse) (obj)).getData()).getUsers().get(((ModelFrineds)((BaseResponse) (obj)).getData()).getUsers().size() - 1).getId());
            }
            fragment.followCountView.setText(String.valueOf(((ModelFrineds)((BaseResponse) (obj)).getData()).getFollow_count()));
            // Load-more is turned off when a reply has no users or fewer than pageSize users. For
            // example, with pageSize 20, a reply of 13 users disables it, while a reply of exactly
            // 20 keeps it on, so one more request can follow.
            if (CollectionUtils.isEmpty(((ModelFrineds)((BaseResponse) (obj)).getData()).getUsers()) || ((ModelFrineds)((BaseResponse) (obj)).getData()).getUsers().size() < fragment.pageSize)
            {
                fragment.listView.setLoadMoreEnabled(false);
            } else
            {
                fragment.listView.setLoadMoreEnabled(true);
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Runs for both successful and unsuccessful replies.
        fragment.onLoadFinished(direction);
    }
}
