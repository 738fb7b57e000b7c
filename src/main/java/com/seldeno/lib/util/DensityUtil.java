package com.seldeno.lib.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the device's screen.
 */
public final class DensityUtil
{
	private DensityUtil()
	{
	}

	/**
	 * Rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dip)
	{
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dip)
	{
		return dip2px(context, dip);
	}

	public static int dpToPx(Context context, float dp)
	{
		return dip2px(context, dp);
	}
}
