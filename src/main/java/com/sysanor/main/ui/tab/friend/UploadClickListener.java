/*
 * Handles the upload button on the invite screen: it swaps the container background, shows
 * progress and starts ContactsLoadTask, which reads the phone book and then triggers the upload.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.R;

final class UploadClickListener implements View.OnClickListener {
	final InviteContactsFragment owner;

	UploadClickListener(InviteContactsFragment owner) {
		this.owner = owner;
	}
	/**
	 * 通讯录查询请求
	 */
	@Override
	public final void onClick(View v) {
	
		owner.container.setBackgroundResource(R.drawable.invite_phone_default_bg); 
		owner.showProgress();
		TaskExecutor.execute(new ContactsLoadTask(this), new Void[0]);
	}

}
