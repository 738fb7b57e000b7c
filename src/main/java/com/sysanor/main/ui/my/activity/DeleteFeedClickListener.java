/*
 * Opens a delete confirmation dialog for the feed at a fixed adapter position. It hands itself to
 * both button listeners, which read its adapter and position.
 */
package com.sysanor.main.ui.my.activity;

import android.app.AlertDialog;
import android.view.View;

final class DeleteFeedClickListener implements View.OnClickListener {
	final UserFeedsAdapter adapter;
	final int position;

	DeleteFeedClickListener(UserFeedsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle("删除动态").setMessage("确认删除?")
				.setPositiveButton("确定", new ConfirmDeleteListener(this))
				.setNegativeButton("取消", new CancelDeleteListener(this));
		builder.create().show();
	}
}
