/*
 * Gson TypeToken subclass whose getType() keeps the generic argument, so the feed reply parses as
 * BaseResponse<ModelFeed>.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFeed;

final class FeedResponseType extends TypeToken<BaseResponse<ModelFeed>> {
    final FollowedStatusFragment fragment;

    FeedResponseType(FollowedStatusFragment fragment) {
        this.fragment = fragment;
    }
}
