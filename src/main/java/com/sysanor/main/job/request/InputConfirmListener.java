/*
 * Validates the trimmed text in DialogHelper's shared input field according to the key given at
 * construction. Bad input shows a toast and returns, which keeps the text in place; accepted text
 * goes to the callback and the dialog is dismissed.
 */
package com.sysanor.main.job.request;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.seldeno.lib.util.ValidateUtil;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.util.ToastUtil;

final class InputConfirmListener implements DialogInterface.OnClickListener {

    final String key;
    final ApiCallback callback;

    InputConfirmListener(String key, ApiCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String content = DialogHelper.inputField.getText().toString().trim();
        if (content != null) {
            if (key.equals("name")) {
                // Length is counted after trimming, so only 2 to 5 characters pass; an entry of 1
                // or 6 characters gets the toast instead.
                if ((content.length() < 2 || content.length() > 5) && "name".equals(key)) {
                    ToastUtil.show("请填写真实姓名");
                    return;
                }
            } else if (key.equals("phone")) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("手机号码不能为空");
                    return;
                } else if (!ValidateUtil.isMobileNumber(content)) {
                    ToastUtil.show("您输入的手机号格式不正确");
                    return;
                }
            } else if (key.equals("email")) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("邮箱不能为空");
                    return;
                } else if (!ValidateUtil.isEmail(content)) {
                    ToastUtil.show("邮箱格式不正确");
                    return;
                }
            }
            callback.onSuccess(content);
            dialog.dismiss();
        }

    }
}
