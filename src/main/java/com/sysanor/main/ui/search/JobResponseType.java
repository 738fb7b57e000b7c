/*
 * Captures the generic type BaseResponse<ModelJob> for Gson through a TypeToken subclass, holding
 * the fragment that built it.
 */
package com.sysanor.main.ui.search;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJob;

final class JobResponseType extends TypeToken<BaseResponse<ModelJob>> {

    final SearchResultFragment outer;

    JobResponseType(final SearchResultFragment outer) {
        this.outer = outer;
    }
}
