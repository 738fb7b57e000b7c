package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FollowingErrorListener
    implements Response.ErrorListener
{

    final String direction;
    final FollowingFragment fragment;

    FollowingErrorListener(FollowingFragment followingfragment, String s)
    {
        fragment = followingfragment;
        direction = s;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        // The same direction is passed back so the matching indicator closes after a failure.
        fragment.onLoadFinished(direction);
    }
}
