/*
 * Handles a failed contacts upload request for InviteContactsFragment by hiding its progress
 * indicator and showing the generic network error toast.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class ContactsErrorListener implements Response.ErrorListener {
	final InviteContactsFragment owner;

	ContactsErrorListener(InviteContactsFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		ToastUtil.show(R.string.network_anomalies);
	}
}
