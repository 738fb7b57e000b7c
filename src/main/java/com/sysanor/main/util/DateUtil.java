package com.sysanor.main.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them. Texts start "yyyy-MM-dd HH:mm" (or with "T" before the time, as
 * the server sends them).
 */
public final class DateUtil {

	private DateUtil() {
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	/** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}

	/** Whether the text starts with today's date. */
	public static boolean isToday(String time) {
		return time != null && time.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
	}

	/** The date part "yyyy-MM-dd"; null gives "". */
	public static String formatDate(String time) {
		if (time == null) {
			return "";
		}
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	/** Date and minutes, "yyyy-MM-dd HH:mm"; null gives "". */
	public static String formatDateTime(String time) {
		if (time == null) {
			return "";
		}
		String text = time.replace('T', ' ');
		return text.length() > 16 ? text.substring(0, 16) : text;
	}
}
