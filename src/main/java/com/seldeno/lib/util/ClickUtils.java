package com.seldeno.lib.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a tap counts as fast when the one before it came less than the
 * given time ago.
 */
public final class ClickUtils
{
	private static long lastClickTime;

	private ClickUtils()
	{
	}

	/**
	 * The time of this tap is kept only when it is not a fast one.
	 */
	public static synchronized boolean isFastClick(int intervalMillis)
	{
		long now = SystemClock.elapsedRealtime();
		if (lastClickTime != 0 && now - lastClickTime < intervalMillis)
		{
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static boolean isFastDoubleClick()
	{
		return isFastClick(500);
	}

	public static boolean isFastClick()
	{
		return isFastClick(500);
	}
}
