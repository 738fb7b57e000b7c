/*
 * Volley error callback for a feed request: restores the captured direction, ends the fragment's
 * loading indicators and shows a network-error toast.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class FeedErrorListener implements Response.ErrorListener {
    final FollowedStatusFragment fragment;
    final String direction;

    FeedErrorListener(FollowedStatusFragment fragment) {
        this.fragment = fragment;
        this.direction = fragment.direction;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Restored before onLeave, because onLeave reads direction to decide whether to close the
        // pull refresh.
        fragment.direction = direction;
        fragment.onLeave();
        ToastUtil.showToast(R.string.network_error);
    }
}
