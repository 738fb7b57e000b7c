/*
 * Turns the date chosen in the shared ProfileDialogs.datePicker into a string and sends it as a
 * profile field update under the given key. The dialog is dismissed once the request has been
 * started.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.DialogInterface;

import com.sysanor.main.api.ApiCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DatePickClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String key;
	final ApiCallback callback;
	
	DatePickClickListener(Context context, String key, ApiCallback callback) {
		this.context = context;
		this.key = key;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SimpleDateFormat sdf;
		try {
			String year = String.valueOf(ProfileDialogs.datePicker.getYear());
			// DatePicker months are zero-based, so one is added before the value goes into the
			// date string.
			String month = String.valueOf(ProfileDialogs.datePicker.getMonth() + 1);
			String dayOfMonth = String.valueOf(ProfileDialogs.datePicker.getDayOfMonth());
			String dateString = String.valueOf(year + '-' + month + '-' + dayOfMonth);
			sdf = new SimpleDateFormat("yyyy-mm-dd");
			Date date = sdf.parse(dateString);
			sdf = new SimpleDateFormat("yyyy-mm-dd");
			String pickDate = sdf.format(date);
			ProfileApi.updateProfileField(this.context, this.key, pickDate, this.callback);
			dialog.dismiss();
		} catch (ParseException e) {
			// On a parse failure no update is sent and the dialog stays open.
			e.printStackTrace();
		}
	}
}
