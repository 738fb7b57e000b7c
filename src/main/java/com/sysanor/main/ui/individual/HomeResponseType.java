/*
 * Type token whose getType() tells the home-data request to parse replies as a BaseResponse of
 * IndividualHome.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualHome;

final class HomeResponseType extends TypeToken<BaseResponse<IndividualHome>> {
    final IndividualBaseActivity activity;

    HomeResponseType(IndividualBaseActivity activity) {
        this.activity = activity;
    }
}
