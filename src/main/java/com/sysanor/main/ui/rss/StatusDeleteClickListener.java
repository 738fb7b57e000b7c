/*
 * Delete-button handler for one status row. It shows a confirmation dialog whose positive button
 * runs DeleteConfirmListener and whose negative button runs DeleteCancelListener. Both listeners
 * reach the adapter and the stored position through this object.
 */
package com.sysanor.main.ui.rss;

import android.app.AlertDialog;
import android.view.View;

final class StatusDeleteClickListener implements View.OnClickListener {
	StatusDeleteClickListener(StatusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(view.getContext())
		           .setTitle("\u5220\u9664\u52a8\u6001")
		           .setMessage("\u786e\u8ba4\u5220\u9664?")
		           .setPositiveButton("\u786e\u5b9a", new DeleteConfirmListener(this))
		           .setNegativeButton("\u53d6\u6d88", new DeleteCancelListener(this))
		           .create()
		           .show();
	}

	final StatusListAdapter adapter;
	final int position;
}
