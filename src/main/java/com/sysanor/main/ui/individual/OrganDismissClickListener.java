/*
 * Closes the CityPickerDialog when its header's cancel view is tapped in modes 14 and 15.
 */
package com.sysanor.main.ui.individual;

import android.view.View;

final class OrganDismissClickListener implements View.OnClickListener {

    final CityPickerDialog owner;

    OrganDismissClickListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
