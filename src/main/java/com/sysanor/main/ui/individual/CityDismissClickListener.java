/*
 * Closes the CityPickerDialog when its header's cancel view is tapped; mode 18 sets it.
 */
package com.sysanor.main.ui.individual;

import android.view.View;

final class CityDismissClickListener implements View.OnClickListener {

    final CityPickerDialog owner;

    CityDismissClickListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
