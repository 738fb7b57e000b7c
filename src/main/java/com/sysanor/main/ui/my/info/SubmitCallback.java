/*
 * Handles the server answer to adding or updating a work experience. Failure closes the progress
 * dialog and re-enables the host's save button so the form can be sent again. On success the
 * dialog stays up until the chained SaveTaskRunnable and DismissRunnable have run.
 */
package com.sysanor.main.ui.my.info;

import android.app.ProgressDialog;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.ui.my.activity.ActivityAddItem;

final class SubmitCallback implements ApiCallback {
   final WorkExperienceFragment fragment;
   final ProgressDialog dialog;

   SubmitCallback(WorkExperienceFragment fragment, ProgressDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onError(int code, String message) {
      // The dialog can be null, so dismissal is guarded here and in DismissRunnable.
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

      ((ActivityAddItem)this.fragment.getActivity()).setSaveEnabled(true);
   }

   // Caches account data on a background thread, then dismisses and reloads on the main thread.
   @Override
   public final void onSuccess(Object result) {
      new Thread(new SaveTaskRunnable(this, new DismissRunnable(this))).start();
   }
}
