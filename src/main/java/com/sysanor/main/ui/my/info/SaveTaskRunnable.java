/*
 * Background step of a successful work experience submit. It copies the saved values into account
 * preferences off the main thread, then posts the follow-up runnable to the fragment's handler.
 */
package com.sysanor.main.ui.my.info;

final class SaveTaskRunnable implements Runnable {
   final SubmitCallback submitCallback;
   final Runnable callback;

   SaveTaskRunnable(SubmitCallback submitCallback, Runnable callback) {
      this.submitCallback = submitCallback;
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.submitCallback.fragment.cacheToAccount();
      this.submitCallback.fragment.handler.post(this.callback);
   }
}
