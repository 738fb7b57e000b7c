/*
 * Handles the positive button of the delete confirmation. It looks up the feed id at the clicked
 * adapter position and posts a delete request, whose reply goes to DeleteFeedCallback.
 */
package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.api.HttpSender;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteFeedClickListener listener;

    ConfirmDeleteListener(DeleteFeedClickListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The position was fixed when the row view was built, so it must still index the same item
        // when the dialog is confirmed.
        final int feedId = listener.adapter.getItem(listener.position).getId();
        RequestParams params = new RequestParams();
        String url = "http://api.career-network.example/v1/zy/status/delete/" + feedId + ".json";
        // The id is sent both in the URL path and as a body parameter.
        params.addBodyParameter("id", String.valueOf(feedId));
        HttpSender.post(url, params, new DeleteFeedCallback(listener, feedId));
    }
}
