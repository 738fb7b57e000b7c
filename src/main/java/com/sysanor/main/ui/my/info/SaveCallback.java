/*
 * Finishes an education save. Both outcomes first close the progress dialog if there is one.
 * Success then calls the fragment's reload, while failure re-enables the host activity's save
 * button so the user can retry.
 */
package com.sysanor.main.ui.my.info;

import android.app.ProgressDialog;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.ui.my.activity.ActivityAddItem;

final class SaveCallback implements ApiCallback {
   final EducationEditFragment fragment;
   final ProgressDialog dialog;

   SaveCallback(EducationEditFragment fragment, ProgressDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onError(int code, String message) {
      // The host activity must be an ActivityAddItem, or the cast below throws.
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

      ((ActivityAddItem)this.fragment.getActivity()).setSaveEnabled(true);
   }

   @Override
   public final void onSuccess(Object result) {
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

      this.fragment.reload();
   }
}
