/*
 * Click handler that deletes one contact row: it asks PhoneContactsAdapter to remove the contact
 * remotely by phone number, then drops it locally and refreshes.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;

final class DeletePhoneClickListener implements View.OnClickListener {

	final int position;
	final PhoneContactsAdapter adapter;

	DeletePhoneClickListener(PhoneContactsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The phone is read before the list removal because remove(position) shifts every later
		// entry down one index.
		PhoneContactsAdapter.removeRemoteContact(adapter, adapter.getContacts().get(position).getPhone());
		adapter.getContacts().remove(position);
		adapter.notifyDataSetChanged();
	}

}
