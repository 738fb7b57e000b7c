/*
 * Gson type token for a BaseResponse carrying ModelUpdateSkill data, used by SkillSaveListener.
 */
package com.sysanor.main.ui.my.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUpdateSkill;

final class SkillUpdateResponseType extends TypeToken<BaseResponse<ModelUpdateSkill>> {

}
