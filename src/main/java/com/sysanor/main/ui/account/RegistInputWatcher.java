/*
 * Keeps the submit button's selected state in step with the registration inputs. Before and during
 * an edit, the button is selected exactly when the password has at least 6 characters. After the
 * edit, it is also selected when the password, captcha and phone are all non-empty.
 */
package com.sysanor.main.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RegistInputWatcher implements TextWatcher {
    final ActivityRegist activity;

    RegistInputWatcher(ActivityRegist activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (this.activity.passwordInput.getText().toString().length() >= 6) {
            this.activity.submitButton.setSelected(true);
        } else {
            this.activity.submitButton.setSelected(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // This runs before the edit and so sees the old text. For example, when the sixth
        // character is typed, this sees 5 characters, and onTextChanged then sees 6.
        if (this.activity.passwordInput.getText().toString().length() >= 6) {
            this.activity.submitButton.setSelected(true);
        } else {
            this.activity.submitButton.setSelected(false);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check can only select the button; deselecting is left to the two length checks.
        if (!TextUtils.isEmpty(this.activity.passwordInput.getText()) && !TextUtils.isEmpty(this.activity.captchaInput.getText()) && !TextUtils.isEmpty(this.activity.phone)) {
            this.activity.submitButton.setSelected(true);
        }

    }
}
