/*
 * On a failed fan-list request, ends the refresh or load-more spinner for the same direction
 * through FansFragment.finishLoad, with no error message.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FansErrorListener implements Response.ErrorListener {
	final FansFragment owner;
	final String direction;

	FansErrorListener(FansFragment owner, String direction) {
		this.owner = owner;
		this.direction = direction;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		owner.finishLoad(direction);
	}
}
