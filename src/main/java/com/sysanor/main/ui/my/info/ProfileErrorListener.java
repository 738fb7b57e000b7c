/*
 * Handles a failed profile request. The progress dialog is dismissed only when the failed request
 * had opened it, so the quiet reloads from onResume stay silent.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileErrorListener implements Response.ErrorListener {

final MyProfileFragment fragment;
final boolean showLoading;

ProfileErrorListener(MyProfileFragment fragment, boolean showLoading) {
this.fragment = fragment;
this.showLoading = showLoading;
}

@Override
public final void onErrorResponse(VolleyError error) {
if (this.showLoading)
this.fragment.dismissProgress();
}
}
