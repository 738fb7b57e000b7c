/*
 * Subclassing TypeToken keeps the full generic type at runtime, so getType yields BaseResponse of
 * ModelEducation for Gson parsing.
 */
package com.sysanor.main.ui.my.info;

import com.google.gson.reflect.TypeToken;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelEducation;

final class EducationTypeToken extends TypeToken<BaseResponse<ModelEducation>> {
   final EducationEditFragment fragment;

   EducationTypeToken(EducationEditFragment fragment) {
      this.fragment = fragment;
   }
}
