/*
 * Receives the parsed work experience detail from the GET in onActivityCreated. On response code 1
 * it stores the record and fills the form hints through showExperience. Progress is dismissed
 * whatever the code.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelWorkExperience;

final class WorkExperienceResponseListener implements Response.Listener {
   final WorkExperienceFragment fragment;

   WorkExperienceResponseListener(WorkExperienceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object result) {
      BaseResponse response = (BaseResponse)result;
      // Other codes leave experience null, so the hints stay as laid out.
      if(response.getCode() == 1) {
         this.fragment.experience = ((ModelWorkExperience)response.getData()).getWork_experience();
         this.fragment.showExperience();
      }

      this.fragment.dismissProgress();
   }
}
