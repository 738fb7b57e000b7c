/*
 * Handles the result of the delete request sent by deleteExperience. Success closes the form
 * through reload, and any failure shows a fixed error message and leaves the form open.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class WorkExperienceRefreshCallback implements ApiCallback {
   final WorkExperienceFragment fragment;

   WorkExperienceRefreshCallback(WorkExperienceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(int code, String message) {
      ToastUtil.show(R.string.error_response);
   }

   @Override
   public final void onSuccess(Object result) {
      this.fragment.reload();
   }
}
