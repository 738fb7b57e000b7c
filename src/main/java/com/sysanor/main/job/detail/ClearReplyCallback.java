package com.sysanor.main.job.detail;

import com.sysanor.main.api.DefaultCallback;
import com.sysanor.main.api.NetworkHelp;

import java.util.Map;

/**
 * Runs after a reply is posted.
 */
final class ClearReplyCallback extends DefaultCallback {


	final JobDetailFragment owner;


	ClearReplyCallback(JobDetailFragment jobdetailfragment) {
		owner = jobdetailfragment;
	}


	@Override
	public final void onSuccess(Object obj, NetworkHelp.TYPE type, Map<String, String> map){
		// The default handling runs first, then the input is cleared.
		super.onSuccess(obj, type, map);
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
