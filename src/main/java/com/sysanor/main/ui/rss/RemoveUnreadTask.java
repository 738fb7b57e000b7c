/*
 * Background task that removes one status id from the stored feed-comments map and writes the map
 * back. ActivityFeedDetail starts it with its status id.
 */
package com.sysanor.main.ui.rss;

import android.os.AsyncTask;

import com.sysanor.main.ui.account.AccountPrefs;

import java.util.HashMap;

final class RemoveUnreadTask extends AsyncTask<String, Void, Void> {
	final ActivityFeedDetail activity;

	RemoveUnreadTask(ActivityFeedDetail activityFeedDetail) {
		activity = activityFeedDetail;
	}

	@Override
	protected final Void doInBackground(String... params) {
		// The id must be the first parameter. When no map is stored, nothing is removed or
		// written.
		String id = params[0];
		HashMap<String, Integer> comments = AccountPrefs.getInstance().getFeedComments();
		if(comments != null){
			comments.remove(id);
			AccountPrefs.getInstance().setFeedComments(comments);
		}
		return null;
	}
}
