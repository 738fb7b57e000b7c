package com.sysanor.main.job.detail;

import com.sysanor.main.api.DefaultCallback;
import com.sysanor.main.api.NetworkHelp;

import java.util.Map;

/**
 * Runs after a reply is posted.
 */
final class ClearReplyCallback extends DefaultCallback {


	final JobDetailFragment owner;


	ClearReplyCallback(JobDetailFragment fragment) {
		owner = fragment;
	}


	@Override
	public final void onSuccess(Object result, NetworkHelp.TYPE type, Map<String, String> params){
		// The default handling runs first, then the input is cleared.
		super.onSuccess(result, type, params);
		owner.commentInput.setText("");
		// The page counter is reset to 1 so the reply list reloads from the first page.
		owner.page = 1;
		if (owner.page == 1){
			owner.loadReplies();
			return;
		}
		return;
	}
}
