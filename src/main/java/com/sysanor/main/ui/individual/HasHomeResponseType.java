/*
 * Captures the generic type BaseResponse<IndividualHasHome> so Gson can parse the has-home reply
 * despite erasure.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualHasHome;

final class HasHomeResponseType extends TypeToken<BaseResponse<IndividualHasHome>> {
}
