/*
 * Captures the generic type BaseResponse<ModelFeed> for Gson through a TypeToken subclass, holding
 * the fragment that built it.
 */
package com.sysanor.main.ui.search;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFeed;

final class FeedResponseType extends TypeToken<BaseResponse<ModelFeed>> {

    final SearchResultFragment outer;

    FeedResponseType(final SearchResultFragment outer) {
        this.outer = outer;
    }
}
