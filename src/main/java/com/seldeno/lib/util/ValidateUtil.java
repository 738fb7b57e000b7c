package com.seldeno.lib.util;

import java.util.regex.Pattern;

/**
 * Checks the form of phone numbers and e-mail addresses typed by the user.
 */
public final class ValidateUtil
{
	/** A mainland mobile number: eleven digits, a 1 followed by 3 to 9. */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private ValidateUtil()
	{
	}

	public static boolean isMobileNumber(String text)
	{
		return text != null && MOBILE.matcher(text.trim()).matches();
	}

	public static boolean isEmail(String text)
	{
		return text != null && EMAIL.matcher(text.trim()).matches();
	}
}
