/*
 * Takes the parsed education response and, when its code is 1, stores the education and shows it.
 * Progress is dismissed in every case.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelEducation;

final class EducationResponseListener implements Response.Listener {
   final EducationEditFragment fragment;

   EducationResponseListener(EducationEditFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object result) {
      BaseResponse response = (BaseResponse)result;
      // Any other code leaves the fragment's education and form untouched, but progress is still
      // dismissed below.
      if(response.getCode() == 1) {
         this.fragment.education = ((ModelEducation)response.getData()).getEducation();
         this.fragment.showEducation();
      }

      this.fragment.dismissProgress();
   }
}
