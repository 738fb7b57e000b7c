/*
 * Gson type token that captures BaseResponse<String>, so a request can parse a response whose data
 * field is a string.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class StringResponseType extends TypeToken<BaseResponse<String>> {
    final IndividualCreateActivity activity;

    StringResponseType(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }
}
