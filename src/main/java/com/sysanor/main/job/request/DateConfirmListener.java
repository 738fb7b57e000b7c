/*
 * Reads the date set on the picker that DialogHelper holds statically, hands it to the callback as
 * text, then closes the dialog. The static picker must still be set when the button is pressed.
 */
package com.sysanor.main.job.request;

import android.content.DialogInterface;

import com.sysanor.main.api.ApiCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateConfirmListener implements DialogInterface.OnClickListener {

    final ApiCallback callback;

    DateConfirmListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // DatePicker months start at 0, so 1 is added: 5 March 2020 gives getMonth() 2 and the
            // text 2020-3-5.
            String dateString = String.valueOf(String.valueOf(DialogHelper.datePicker.getYear()) + "-" +
                    String.valueOf(DialogHelper.datePicker.getMonth() + 1) + "-" +
                    String.valueOf(DialogHelper.datePicker.getDayOfMonth()));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
            Date date = sdf.parse(dateString);
            dateString = sdf.format(date);
            callback.onSuccess(dateString);
            dialog.dismiss();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
