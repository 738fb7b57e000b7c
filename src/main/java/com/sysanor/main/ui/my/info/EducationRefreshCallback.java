/*
 * Handles the result of a profile call made from the education form. Success calls the fragment's
 * reload, and any failure shows a fixed error message, ignoring the code and text.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class EducationRefreshCallback implements ApiCallback {
   final EducationEditFragment fragment;

   EducationRefreshCallback(EducationEditFragment fragment) {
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
