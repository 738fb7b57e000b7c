/*
 * Reports a failed recent-visitors request to RecentVisitorsFragment.onVisitorsLoadFailed, but
 * only when Volley supplies a non-null error object.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RecentErrorListener implements Response.ErrorListener {
	final RecentVisitorsFragment owner;
	RecentErrorListener(RecentVisitorsFragment owner) {
		this.owner = owner;
	}
	
	 @Override
    public final void onErrorResponse(VolleyError error) {
		 if(error != null){
		 owner.onVisitorsLoadFailed();
		 }

    }
}
