/*
 * Click handler that closes the given search activity; the search screen uses it for its title
 * back button.
 */
package com.sysanor.main.ui.search;

import android.view.View;

/**
 * 
 *         点击关闭当前界面
 */
final class ActivityFinishListener implements View.OnClickListener {

	final ActivitySearch activity;

	ActivityFinishListener(ActivitySearch activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
