/*
 * Gson type token that makes the profile request parse the reply as a BaseResponse wrapping
 * ModelMyProfile, which ProfileSuccessListener then casts back.
 */
package com.sysanor.main.ui.others.activity;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyProfile;

final class ProfileResponseType extends
        TypeToken<BaseResponse<ModelMyProfile>> {

    final ActivityOtherInfo info;

    ProfileResponseType(ActivityOtherInfo info) {
        this.info = info;
    }
}
