/*
 * A TypeToken subclass whose getType gives BaseResponse of ModelWorkExperience. It is passed to
 * GsonRequest in onActivityCreated so the response data parses into that model.
 */
package com.sysanor.main.ui.my.info;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelWorkExperience;

final class WorkExperienceTypeToken extends TypeToken<BaseResponse<ModelWorkExperience>> {
   final WorkExperienceFragment fragment;

   WorkExperienceTypeToken(WorkExperienceFragment fragment) {
      this.fragment = fragment;
   }
}
