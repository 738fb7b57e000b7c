/*
 * Subclassing TypeToken keeps BaseResponse<ModelSuperCard> at runtime for Gson to deserialize.
 */
package com.sysanor.main.job.request;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelSuperCard;

final class SuperCardType extends TypeToken<BaseResponse<ModelSuperCard>> {

}
