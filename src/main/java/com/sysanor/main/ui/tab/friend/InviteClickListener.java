package com.sysanor.main.ui.tab.friend;

import android.view.View;

/**
 * Invites the contact of the tapped row, read by position when tapped.
 */
final class InviteClickListener implements View.OnClickListener {
	final PhoneContactsAdapter adapter;
	final int position;

	InviteClickListener(PhoneContactsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.invite(adapter.getData().get(position).getPhone());
	}
}
