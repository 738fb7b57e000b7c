/*
 * Gson type token that captures BaseResponse<Boolean>, so a request can parse a response whose
 * data field is a boolean.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;

final class BooleanResponseType extends TypeToken<BaseResponse<Boolean>> {
    final IndividualBaseFragment fragment;

    BooleanResponseType(IndividualBaseFragment fragment)
    {
        this.fragment = fragment;
    }
}
