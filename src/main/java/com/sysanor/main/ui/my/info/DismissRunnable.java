package com.sysanor.main.ui.my.info;

/**
 * Runs on the fragment's handler thread, only after the account data has been cached.
 */
final class DismissRunnable implements Runnable {
   final SubmitCallback task;

   DismissRunnable(SubmitCallback task) {
      this.task = task;
   }

   @Override
   public final void run() {
      if(this.task.dialog != null) {
         this.task.dialog.dismiss();
      }

      this.task.fragment.reload();
   }
}
