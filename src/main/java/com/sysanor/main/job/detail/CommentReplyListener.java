/*
 * Click handler for one reply row: it sets the comment box hint to a fixed prefix, the reply
 * author's name and a colon, and stores that reply's id in replyToId.
 */
package com.sysanor.main.job.detail;

import android.view.View;

final class CommentReplyListener implements View.OnClickListener {


	final ReplyAdapter adapter;
	final int position;


	CommentReplyListener(ReplyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public final void onClick(View view){
		adapter.fragment.commentInput.setHint("\u56DE\u590D" + adapter.getItem(position).getUser_mini().getName() + ":");
		adapter.fragment.replyToId = String.valueOf(adapter.getItem(position).getId());
	}
}
