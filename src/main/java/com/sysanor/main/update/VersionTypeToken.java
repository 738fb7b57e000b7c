/*
 * Subclasses TypeToken so that the generic BaseResponse<Version> type is kept at runtime for Gson
 * to parse into; the owner field plays no part in parsing.
 */
package com.sysanor.main.update;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Version;

final class VersionTypeToken extends TypeToken<BaseResponse<Version>> {

    final UpdateChecker owner;

    VersionTypeToken(UpdateChecker owner) {
        this.owner = owner;
    }
}
