package com.sysanor.main.ui.individual;

import android.view.View;

/**
 * Closes the dialog from the header in modes 14 and 15.
 */
final class CityDismissClickListener2 implements View.OnClickListener {

    final CityPickerDialog owner;

    CityDismissClickListener2(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
