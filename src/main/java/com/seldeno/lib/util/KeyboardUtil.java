package com.seldeno.lib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity.
 */
public final class KeyboardUtil
{
	private KeyboardUtil()
	{
	}

	/**
	 * Does nothing when no view of the activity has the focus.
	 */
	public static void hideSoftInput(Activity activity)
	{
		if (activity == null)
		{
			return;
		}
		View focus = activity.getCurrentFocus();
		if (focus != null)
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void hideKeyboard(Activity activity)
	{
		hideSoftInput(activity);
	}
}
