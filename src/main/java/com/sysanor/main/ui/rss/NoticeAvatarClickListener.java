/*
 * Avatar click handler for one notice row. A logged-in user is sent to the notice user's profile
 * after an event is recorded through TCAgent. A logged-out user is sent to the login screen, which
 * receives the same user id and a source tag.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

final class NoticeAvatarClickListener implements View.OnClickListener {
	NoticeAvatarClickListener(NoticeAdapter noticeAdapter, int pos) {
		this.noticeAdapter = noticeAdapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		if (AccountPrefs.getInstance().isLogin()) {
			TCAgent.onEvent(v.getContext(), "consult_profile", "my_status_detail");
			v.getContext().startActivity(
					ActivityOtherMain.createIntent(v.getContext(), this.noticeAdapter
							.getItem(this.position).getUser().getId(), "app_mypost_comment_user"));
		} else {
			v.getContext().startActivity(
					ActivityLogin.createIntent(v.getContext(), this.noticeAdapter.getItem(
							this.position).getUser().getId(), "app_job_follow_poster"));
		}
	}

	final NoticeAdapter noticeAdapter;
	final int position;
}
