/*
 * Reports a failed search request to SearchToChatActivity by showing the empty state for the mode
 * the request was made in.
 */
package com.sysanor.main.ui.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SearchErrorListener implements Response.ErrorListener {
    final SearchToChatActivity activity;
    /**
     * The search mode captured when the request was built.
     */
    final String mode;

    SearchErrorListener(SearchToChatActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // No message: showEmptyState falls back to the generic failure text.
        activity.showEmptyState(mode, null);
    }
}
