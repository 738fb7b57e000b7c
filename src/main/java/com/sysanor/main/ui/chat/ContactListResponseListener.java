package com.sysanor.main.ui.chat;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;

final class ContactListResponseListener implements Response.Listener<BaseResponse> {
    final SearchToChatActivity activity;
    /** "n" for a fresh list, "p" for the next page. */
    final String mode;

    ContactListResponseListener(SearchToChatActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(BaseResponse response) {
        // A failed answer shows the server's message like a failed request.
        if (response.isSuccess() && response.getData() != null) {
            SearchToChatActivity.showContacts(activity, mode, response);
        } else {
            activity.showEmptyState(mode, response.getMessage());
        }
    }
}
