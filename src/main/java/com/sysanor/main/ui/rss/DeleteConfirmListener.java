/*
 * Positive-button handler for the delete-status dialog. It reads the status id at the stored
 * adapter position and posts a delete request for it.
 */
package com.sysanor.main.ui.rss;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.api.HttpSender;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	DeleteConfirmListener(StatusDeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The id both forms the request path and is sent in the body as the "id" parameter.
		// DeleteResponseCallback receives the outcome.
		int id = deleteListener.adapter.getItem(deleteListener.position).getId();
		String url = "http://api.feedapp.example/v1/zy/status/delete/" + id + ".json";
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", String.valueOf(id));
		new HttpSender<>();
		HttpSender.post(url, params, new DeleteResponseCallback(deleteListener));
	}

	final StatusDeleteClickListener deleteListener;
}
