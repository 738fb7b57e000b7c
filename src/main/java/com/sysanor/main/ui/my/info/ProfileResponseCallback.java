/*
 * Receives the parsed profile response. For code 1 it stores the profile on the fragment, saves
 * the user's logo URL to account preferences and redraws the screen through showProfile; for any
 * code it dismisses the progress dialog.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyProfile;
import com.sysanor.main.ui.account.AccountPrefs;

final class ProfileResponseCallback implements Response.Listener {

final MyProfileFragment fragment;

ProfileResponseCallback(MyProfileFragment fragment) {
this.fragment = fragment;
}

@Override
public final void onResponse(Object result) {
BaseResponse baseResponse = (BaseResponse) result;
if (baseResponse.getCode() == 1) {
this.fragment.profile = ((ModelMyProfile) baseResponse.getData());
AccountPrefs.getInstance().setLogoUrl(this.fragment.profile.getUser().getLogo());
MyProfileFragment.showProfile(this.fragment);
}
this.fragment.dismissProgress();
}
}
