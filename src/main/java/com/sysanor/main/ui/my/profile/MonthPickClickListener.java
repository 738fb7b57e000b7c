/*
 * Writes the year and month from the shared ProfileDialogs.workDatePicker into a TextView as
 * yyyy-MM and dismisses the dialog. Nothing is sent to the server, and a parse failure leaves the
 * dialog open.
 */
package com.sysanor.main.ui.my.profile;

import android.content.DialogInterface;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class MonthPickClickListener implements DialogInterface.OnClickListener {
	final TextView dateView;
	
	MonthPickClickListener(TextView dateView) {
		this.dateView = dateView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SimpleDateFormat sdf;
		try {
			String year = String.valueOf(ProfileDialogs.workDatePicker.getYear());
			String month = String.valueOf(ProfileDialogs.workDatePicker.getMonth() + 1);
			String dateString = String.valueOf(year + "-" + month);
			// Parsing and re-formatting zero-pads the month. For example, year 2015 with March
			// builds "2015-3", which is shown as "2015-03".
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
