/*
 * Removes one key from the feed comment map held by AccountPrefs on an AsyncTask background
 * thread, then writes the changed map back.
 */
package com.sysanor.main.job;

import android.os.AsyncTask;

import com.sysanor.main.ui.account.AccountPrefs;

import java.util.HashMap;

// 在后台从缓存的记录中移除指定的键
final class RemoveCachedEntryTask extends AsyncTask {

	final JobDetailActivity activity;

	RemoveCachedEntryTask(JobDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Only the first key is removed and any further keys are ignored. A null stored map leaves
		// storage untouched.
		String[] keys = (String[]) params;
		HashMap<String, Integer> cachedEntries = AccountPrefs.getInstance()
				.getFeedComments();
		if (cachedEntries != null) {
			cachedEntries.remove(keys[0]);
			AccountPrefs.getInstance().setFeedComments(cachedEntries);
		}
		return null;
	}
}
