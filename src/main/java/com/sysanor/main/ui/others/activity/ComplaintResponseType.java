/*
 * Gson type token that tells the complaint request to parse the reply as a raw BaseResponse.
 */
package com.sysanor.main.ui.others.activity;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class ComplaintResponseType extends
        TypeToken<BaseResponse> {

    final ActivityComplaint complaint;

    ComplaintResponseType(ActivityComplaint complaint) {
        this.complaint = complaint;
    }
}
