/*
 * Gson type token for a base response carrying a ModelJobDetail, used by loadOrders.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelJobDetail;

final class JobDetailTypeToken extends TypeToken<BaseResponse<ModelJobDetail>> {
}
