package com.sysanor.main.util;

import java.util.Calendar;

/**
 * Day and month of a date, as the feed's date header shows them: "05" and "6月".
 */
public final class CalendarDate {

	private final Calendar calendar;

	public CalendarDate(Calendar calendar) {
		this.calendar = calendar;
	}

	public String getDayText() {
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return day < 10 ? "0" + day : String.valueOf(day);
	}

	public String getMonthText() {
		return (calendar.get(Calendar.MONTH) + 1) + "月";
	}
}
