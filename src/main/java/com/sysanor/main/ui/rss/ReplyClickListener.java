package com.sysanor.main.ui.rss;

import android.view.View;

/**
 * On a reply row click, the reply author's name is put into the comment hint and the reply id
 * becomes replyTargetId.
 */
final class ReplyClickListener implements View.OnClickListener {
	ReplyClickListener(ReplyAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.activity.commentInput.setHint("\u56de\u590d" + this.adapter.getItem(this.position).getUser_mini().getName() + ":");
		// The position is fixed when the listener is built, so it points at the item bound at that
		// time.
		this.adapter.activity.replyTargetId = String.valueOf(this.adapter.getItem(this.position).getId());
	}

	final ReplyAdapter adapter;
	final int position;
}
