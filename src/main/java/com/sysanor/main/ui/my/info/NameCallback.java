package com.sysanor.main.ui.my.info;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

/**
 * Writes the call's result into the fragment's name view. A failure shows one fixed message and
 * ignores the code and message.
 */
final class NameCallback implements ApiCallback {
   final MyProfileFragment fragment;

   NameCallback(MyProfileFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(int code, String message) {
      ToastUtil.show(R.string.error_response);
   }

   @Override
   public final void onSuccess(Object result) {
      // String.valueOf turns a null result into the text "null".
      String text = String.valueOf(result);
      this.fragment.nameView.setText(text);
   }
}
