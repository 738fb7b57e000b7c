/*
 * Posted through the fragment's handler after account caching. It closes the submit progress
 * dialog if one was shown, then closes the form through reload.
 */
package com.sysanor.main.ui.my.info;

final class DismissRunnable implements Runnable {
   final SubmitCallback submitCallback;

   DismissRunnable(SubmitCallback submitCallback) {
      this.submitCallback = submitCallback;
   }

   @Override
   public final void run() {
      if(this.submitCallback.dialog != null) {
         this.submitCallback.dialog.dismiss();
      }

      this.submitCallback.fragment.reload();
   }
}
