/*
 * Reads the device phone book off the main thread. On completion it stores the result in
 * AccountPrefs and hands the stored copy to InviteContactsFragment.uploadContacts.
 */
package com.sysanor.main.ui.tab.friend;

import android.os.AsyncTask;
import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.AppUtils;

final class ContactsLoadTask extends AsyncTask<Void, Void, String> {
	final UploadClickListener owner;

	ContactsLoadTask(UploadClickListener owner) {
		this.owner = owner;
	}
	@Override
	protected final String doInBackground(Void... params) {
		return AppUtils.readPhoneContacts(owner.owner.getActivity());
	}

	@Override
	protected final void onPostExecute(String result) {
		// Stops here when the fragment is no longer added, so nothing touches its views after it
		// has left its activity.
		if (!owner.owner.isAdded()) {
			return;
		}
		if (AccountPrefs.getInstance().isLogin()) {
			owner.owner.container.removeAllViews();
			owner.owner.container.addView(View.inflate(owner.owner.getActivity(), R.layout.listview_contacts_load,
					null));
			// Marks contacts as uploaded before the request is sent, so a later visit takes the
			// already-uploaded branch in InviteContactsFragment.onActivityCreated.
			AccountPrefs.getInstance().markContactsUploaded();
			AccountPrefs.getInstance().setMobileContacts(result);
			owner.owner.uploadContacts(AccountPrefs.getInstance().getMobileContacts());
		}
	}
}
