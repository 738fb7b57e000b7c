/*
 * Subclassing TypeToken captures BaseResponse<ModelNearby> with its type argument, so getType()
 * gives Gson the full generic type for parsing a nearby page.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelNearby;

/**
 * GSON parse class
 */
final class NearbyResponseType extends TypeToken<BaseResponse<ModelNearby>> {
    final DiscoverNearbyFragment fragment;

    NearbyResponseType(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

}
