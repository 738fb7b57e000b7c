/*
 * Keeps the send-captcha view's selected and clickable flags in step with the phone field. Empty
 * text turns both off and exactly 11 characters turns both on; any other length leaves
 * onTextChanged and afterTextChanged doing nothing.
 */
package com.sysanor.main.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

// Enables the captcha button once an 11-digit phone number is entered
final class PhoneTextWatcher implements TextWatcher {
    final ActivityFindPsw activity;

    PhoneTextWatcher(ActivityFindPsw activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.sendCaptchaText.setSelected(false);
            activity.sendCaptchaText.setClickable(false);
        } else if (activity.phoneInput.getText().toString().length() == 11) {
            activity.sendCaptchaText.setSelected(true);
            activity.sendCaptchaText.setClickable(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Clickable is cleared on every call before the branch, and only onTextChanged or
        // afterTextChanged can turn it back on; e.g. trimming 11 characters to 10 leaves the view
        // selected but not clickable.
        activity.sendCaptchaText.setClickable(false);
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.sendCaptchaText.setSelected(false);
        } else if (activity.phoneInput.getText().toString().length() == 11) {
            activity.sendCaptchaText.setSelected(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.sendCaptchaText.setSelected(false);
            activity.sendCaptchaText.setClickable(false);
        } else if (activity.phoneInput.getText().toString().length() == 11) {
            activity.sendCaptchaText.setSelected(true);
            activity.sendCaptchaText.setClickable(true);
        }
    }
}
