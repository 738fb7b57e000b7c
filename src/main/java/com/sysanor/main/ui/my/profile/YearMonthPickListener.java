/*
 * Shows the year and month picked on ProfileDialogs.workDatePicker in the target TextView,
 * formatted yyyy-MM, then dismisses the dialog. A parse failure leaves the dialog open and the
 * text unchanged.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class YearMonthPickListener implements DialogInterface.OnClickListener {
	final TextView dateView;
	
	YearMonthPickListener(TextView dateView) {
		this.dateView = dateView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SimpleDateFormat sdf;
		try {
			String year = String.valueOf(ProfileDialogs.workDatePicker.getYear());
			// One is added because DatePicker months are zero-based. The parse-and-format round
			// trip then pads the month, so 7 becomes "07".
			String month = String.valueOf(ProfileDialogs.workDatePicker.getMonth() + 1);
			String dateString = String.valueOf(year + "-" + month);
			sdf = new SimpleDateFormat("yyyy-MM");
			Date date = sdf.parse(dateString);
			sdf = new SimpleDateFormat("yyyy-MM");
			String pickDate = sdf.format(date);
			this.dateView.setText(pickDate);
			dialog.dismiss();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
