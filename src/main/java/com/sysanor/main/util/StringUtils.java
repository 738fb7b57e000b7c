package com.sysanor.main.util;

import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Text checks, conversions and binding of text to views.
 */
public final class StringUtils {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private StringUtils() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** Null, empty or only whitespace. */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	/**
	 * Keeps year and month of a date such as "2012-09-01" ("2012-09"); shorter text is returned
	 * as it is, null as "".
	 */
	public static String formatDate(String date) {
		if (date == null) {
			return "";
		}
		return date.length() > 7 ? date.substring(0, 7) : date;
	}

	/** Shows the text, or nothing for null. */
	public static void setText(String text, TextView view) {
		view.setText(text == null ? "" : text);
	}

	public static void bindText(String text, TextView view) {
		setText(text, view);
	}

	public static void showText(String text, TextView view) {
		setText(text, view);
	}

	public static String concat(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}

	/** The number in the text, or the default when it is empty or not a number. */
	public static int parseInt(String text, int defaultValue) {
		if (isBlank(text)) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static Integer toInt(String text, Integer defaultValue) {
		if (isBlank(text)) {
			return defaultValue;
		}
		try {
			return Integer.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
