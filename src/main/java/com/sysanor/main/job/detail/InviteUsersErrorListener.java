/*
 * Routes a failed invite-user request to InviteUserFragment.showEmptyMessage; a null error or a
 * null message leads to the network error toast.
 */
package com.sysanor.main.job.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InviteUsersErrorListener implements Response.ErrorListener {
    final InviteUserFragment fragment;

    InviteUsersErrorListener(InviteUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.showEmptyMessage(error == null ? "" : error.getMessage());
    }
}
