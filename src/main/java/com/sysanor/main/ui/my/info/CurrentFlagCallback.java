/*
 * Stores the boolean result of the end-date dialog as the fragment's current flag, which
 * fillFormParams later sends. Errors change nothing.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;

final class CurrentFlagCallback implements ApiCallback {
   final WorkExperienceFragment fragment;

   CurrentFlagCallback(WorkExperienceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(int code, String message) {
   }

   @Override
   public final void onSuccess(Object result) {
      // The result must be a Boolean, or this cast throws.
      this.fragment.current = ((Boolean)result).booleanValue();
   }
}
