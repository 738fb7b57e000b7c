/*
 * Gson type token for a BaseResponse carrying ModelEducation data, used by addOrUpdateEducation.
 */
package com.sysanor.main.ui.my.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelEducation;

final class EducationResponseType extends TypeToken<BaseResponse<ModelEducation>> {

}
