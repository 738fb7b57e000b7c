/*
 * Swaps the agree box's background between the checked and unchecked drawables as the checked
 * state changes. The drawable follows the checked flag passed in; the button argument is not read.
 */
package com.sysanor.main.ui.account;

import android.widget.CompoundButton;

import com.sysanor.main.R;

final class ConsumationCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityConsumation activity;

    ConsumationCheckListener(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.activity.agreeBox.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            this.activity.agreeBox.setBackgroundResource(R.drawable.checkbox_unchecked);
        }

    }
}
