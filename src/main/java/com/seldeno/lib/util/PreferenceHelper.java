package com.seldeno.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preference store.
 */
public class PreferenceHelper
{
	private final SharedPreferences preferences;

	public PreferenceHelper(Context context, String name)
	{
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A key that was never written reads as true: the flags kept here start set and are only ever
	 * cleared.
	 */
	public boolean getBoolean(String key)
	{
		return preferences.getBoolean(key, true);
	}

	public void putBoolean(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).apply();
	}

	public String getString(String key)
	{
		return preferences.getString(key, null);
	}
}
