/*
 * Drives the submit button's selected state from the password field and the other inputs. The
 * before and on callbacks select it when the password has 6 or more characters and clear it
 * otherwise, while afterTextChanged can only select it, never clear it.
 */
package com.sysanor.main.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final ActivityFindPsw activity;

    PasswordTextWatcher(ActivityFindPsw activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The field is read directly rather than charSequence; e.g. "abc123" has length 6 and
        // selects, "abc12" deselects.
        if (activity.passwordInput.getText().toString().length() >= 6) {
            activity.submitButton.setSelected(true);
        } else {
            activity.submitButton.setSelected(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // When attached to passwordInput, the length read here is still from before the edit.
        if (activity.passwordInput.getText().toString().length() >= 6) {
            activity.submitButton.setSelected(true);
        } else {
            activity.submitButton.setSelected(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty treats null as empty, so a null activity.phone blocks selection here.
        if (!TextUtils.isEmpty(activity.passwordInput.getText()) && !TextUtils.isEmpty(activity.captchaInput.getText()) && !TextUtils.isEmpty(activity.phone)) {
            activity.submitButton.setSelected(true);
        }
    }
}
