/*
 * Gson type token for a BaseResponse carrying ModelCommentSkill data, used by endorseSkill.
 */
package com.sysanor.main.ui.my.profile;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelCommentSkill;

final class SkillEndorseResponseType extends TypeToken<BaseResponse<ModelCommentSkill>> {

}
