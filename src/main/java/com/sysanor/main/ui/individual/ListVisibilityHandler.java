/*
 * Makes the CityPickerDialog's second list visible when it gets message 1; any other message code
 * is ignored.
 */
package com.sysanor.main.ui.individual;

import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressWarnings({
    "rawtypes", "unchecked"
})
final class ListVisibilityHandler extends Handler {

    final CityPickerDialog owner;

    ListVisibilityHandler(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // OrganTitleLoadTask sends message 1 after it fills secondAdapter.
            owner.cityList.setVisibility(View.VISIBLE);
            break;
        }
    }
}
