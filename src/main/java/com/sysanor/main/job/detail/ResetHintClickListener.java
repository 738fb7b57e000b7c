/*
 * Restores the default comment hint and clears replyToId, undoing CommentReplyListener so the next
 * message no longer targets a reply.
 */
package com.sysanor.main.job.detail;

import android.view.View;

final class ResetHintClickListener implements View.OnClickListener {


	final JobDetailFragment owner;


	ResetHintClickListener(JobDetailFragment fragment) {
		owner = fragment;
	}


	@Override
	public final void onClick(View view){
		owner.commentInput.setHint("\u8BC4\u8BBA\u8FD9\u4E2A\u804C\u4F4D(200\u5B57\u4EE5\u5185)");
		owner.replyToId = null;
	}
}
