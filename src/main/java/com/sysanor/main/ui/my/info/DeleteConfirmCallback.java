/*
 * Handles the answer from the delete confirmation dialog. A true result starts the server-side
 * delete of the fragment's work experience, while false or an error does nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class DeleteConfirmCallback implements ApiCallback {
   final WorkExperienceFragment fragment;

   DeleteConfirmCallback(WorkExperienceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(int code, String message) {
   }

   @Override
   public final void onSuccess(Object result) {
      if(((Boolean)result).booleanValue()) {
         WorkExperienceFragment.deleteExperience(this.fragment);
      }

   }
}
