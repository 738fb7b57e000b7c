/*
 * Volley error listener for the education form's request. It only hides the fragment's progress
 * indicator and leaves the form as it was.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EducationErrorListener implements Response.ErrorListener {
   final EducationEditFragment fragment;
   final boolean showLoading;

   EducationErrorListener(EducationEditFragment fragment) {
      // The constructor fixes this at true, so every error dismisses progress.
      this.showLoading = true;
      this.fragment = fragment;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      if(this.showLoading) {
         this.fragment.dismissProgress();
      }

   }
}
