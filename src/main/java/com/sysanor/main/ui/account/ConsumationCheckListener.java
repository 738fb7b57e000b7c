package com.sysanor.main.ui.account;

import android.widget.CompoundButton;

/**
 * Swaps the agree box between two backgrounds to mirror its checked state.
 */
final class ConsumationCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityConsumation activity;

    ConsumationCheckListener(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.activity.agreeBox.setBackgroundResource(2130837881);
        } else {
            this.activity.agreeBox.setBackgroundResource(2130837880);
        }

    }
}
