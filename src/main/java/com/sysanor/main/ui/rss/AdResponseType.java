/*
 * Subclassing TypeToken captures the full BaseResponse<ModelAD> type, and getType() hands it to
 * GsonRequest so Gson can parse the generic ad response.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelAD;

/**
 * GSON parse class
 */
final class AdResponseType extends TypeToken<BaseResponse<ModelAD>>
{
    final DiscoverNearbyFragment fragment;

    AdResponseType(DiscoverNearbyFragment fragment)
    {
        this.fragment = fragment;
    }
}
