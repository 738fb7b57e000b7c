/*
 * Subclassing TypeToken captures BaseResponse<ModelUserMini>, so getType() gives Gson the full
 * generic type of the basic user-info response.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUserMini;

final class UserMiniResponseType extends TypeToken<BaseResponse<ModelUserMini>> {

    final DiscoverNearbyFragment fragment;

    UserMiniResponseType(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

}
