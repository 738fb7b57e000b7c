/*
 * Passes a recent-visitors reply to RecentVisitorsFragment.onVisitorsLoaded only when its code is
 * 1; replies with any other code are dropped without calling the fragment.
 */
package com.sysanor.main.ui.tab.friend;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelRecent;

final class RecentSuccessListener implements Response.Listener {
	final RecentVisitorsFragment owner;
	RecentSuccessListener(RecentVisitorsFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public final void onResponse(Object response) {
       
        BaseResponse<ModelRecent> visitorsResponse = (BaseResponse<ModelRecent>) response;
       
        if (1 == visitorsResponse.getCode()) {
        	
        	owner.onVisitorsLoaded(visitorsResponse);
        }
    }
}
