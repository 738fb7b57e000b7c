/*
 * Stores a dialog's boolean result into the education fragment's isCurrent flag. Errors leave the
 * flag as it was.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class ShowFlagCallback implements ApiCallback {
   final EducationEditFragment fragment;

   ShowFlagCallback(EducationEditFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(int code, String message) {
   }

   @Override
   public final void onSuccess(Object result) {
      this.fragment.isCurrent = ((Boolean)result).booleanValue();
   }
}
