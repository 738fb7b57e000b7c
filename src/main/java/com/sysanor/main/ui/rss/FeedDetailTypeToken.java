/*
 * Gson type token for BaseResponse<ModelOneFeed>, so feed detail JSON is parsed with its generic
 * type argument kept.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelOneFeed;

final class FeedDetailTypeToken extends TypeToken<BaseResponse<ModelOneFeed>> {
	FeedDetailTypeToken(ActivityFeedDetail activity) {
		this.activity = activity;
	}

	final ActivityFeedDetail activity;
}
