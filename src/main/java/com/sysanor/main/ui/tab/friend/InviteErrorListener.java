package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

/**
 * Reacts to a failed invite request from PhoneContactsAdapter by showing the network error toast
 * and logging the Volley error message at debug level.
 */
final class InviteErrorListener implements Response.ErrorListener {
	final PhoneContactsAdapter owner;

	InviteErrorListener(PhoneContactsAdapter owner) {
		this.owner = owner;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		ToastUtil.show(R.string.network_anomalies);
		LogUtil.debug(error.getMessage());

	}
}
