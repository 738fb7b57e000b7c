/*
 * Supplies the BaseResponse<ModelRecent> type that Gson needs to parse recent-visitors replies,
 * matching the cast in RecentSuccessListener.
 */
package com.sysanor.main.ui.tab.friend;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelRecent;

final class RecentTypeToken extends TypeToken<BaseResponse<ModelRecent>> {
	final RecentVisitorsFragment owner;
	RecentTypeToken(RecentVisitorsFragment owner) {
		this.owner = owner;
	}
}
