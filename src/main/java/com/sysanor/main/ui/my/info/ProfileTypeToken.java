/*
 * Gives Gson the full generic type of the profile response, BaseResponse of ModelMyProfile, which
 * a plain class literal cannot express.
 */
package com.sysanor.main.ui.my.info;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyProfile;

final class ProfileTypeToken
  extends TypeToken<BaseResponse<ModelMyProfile>> {

final MyProfileFragment fragment;

ProfileTypeToken(MyProfileFragment fragment) {
this.fragment = fragment;
}
}
