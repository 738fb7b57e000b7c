package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class ToggleCallback implements ApiCallback {
   final EducationEditFragment fragment;

   ToggleCallback(EducationEditFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(int code, String message) {
   }

   @Override
   public final void onSuccess(Object result) {
      // Only a true result proceeds to deleteEducation. A false result and errors do nothing.
      if(((Boolean)result).booleanValue()) {
         this.fragment.deleteEducation();
      }

   }
}
