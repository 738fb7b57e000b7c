/*
 * Casts the raw reply to BaseResponse<JobForwardsUserData>. When the reply succeeded and carries
 * data, that data goes to populateUsers; otherwise the network error toast is shown.
 */
package com.sysanor.main.job.detail;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.JobForwardsUserData;

final class InviteUsersResponseListener implements Response.Listener {
    final InviteUserFragment fragment;

    InviteUsersResponseListener(InviteUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        final BaseResponse<JobForwardsUserData> jobForwardsUserDataBaseResponse = (BaseResponse<JobForwardsUserData>) response;
        if (jobForwardsUserDataBaseResponse.isSuccess() && jobForwardsUserDataBaseResponse.getData() != null) {
            fragment.populateUsers(jobForwardsUserDataBaseResponse.getData());
        } else {
            fragment.showEmptyMessage("");
            // resetInviteList is called only while no invite list has been loaded yet.
            if (fragment.inviteUsers == null || fragment.inviteUsers.isEmpty()) {
                InviteUserFragment.resetInviteList();
            }
        }
    }
}
