/*
 * Captures the generic type BaseResponse<JobForwardsUserData> so GsonRequest can parse the
 * invite-user reply into it.
 */
package com.sysanor.main.job.detail;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.JobForwardsUserData;

final class InviteUserTypeToken extends TypeToken<BaseResponse<JobForwardsUserData>> {
    final InviteUserFragment fragment;

    InviteUserTypeToken(InviteUserFragment fragment) {
        this.fragment = fragment;
    }
}
