package com.sysanor.main.ui.my.info;

final class SaveTaskRunnable implements Runnable {
   final SubmitCallback task;
   final Runnable callback;

   SaveTaskRunnable(SubmitCallback task, Runnable callback) {
      this.task = task;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Caching comes first, so the reload runs only after the account preferences are written.
      this.task.fragment.cacheToAccount();
      this.task.fragment.handler.post(this.callback);
   }
}
