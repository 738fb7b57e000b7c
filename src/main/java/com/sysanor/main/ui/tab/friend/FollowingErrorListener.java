/*
 * Volley calls this when a following-list request fails. It only ends the refresh or load-more
 * state through onLoadFinished with the same direction, and it leaves the list and the count as
 * they were.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FollowingErrorListener
    implements Response.ErrorListener
{

    final String direction;
    final FollowingFragment fragment;

    FollowingErrorListener(FollowingFragment followingFragment, String direction)
    {
        fragment = followingFragment;
        this.direction = direction;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        fragment.onLoadFinished(direction);
    }
}
