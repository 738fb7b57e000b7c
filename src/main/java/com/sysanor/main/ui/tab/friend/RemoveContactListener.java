package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;

/**
 * The removal reply is only logged; the row is already gone from the list.
 */
final class RemoveContactListener implements Response.Listener {
	@Override
	public final void onResponse(Object response) {
		LogUtil.debug(String.valueOf(response));
	}
}
