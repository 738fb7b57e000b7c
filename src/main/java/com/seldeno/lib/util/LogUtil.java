/*
 * Writes to the Android log under one fixed tag. Each level has a public flag that is checked on
 * every call, so levels can be switched at runtime. Throwables logged through log,
 * error(Throwable) and printException all go through logException and its flag.
 */
package com.seldeno.lib.util;

import android.util.Log;

/**
 * Writes to the Android log under one tag; each level is switched by its flag.
 */
public final class LogUtil
{
	private static final String TAG = "sysanor";

	/**
	 * Public and mutable: the next call picks up any change.
	 */
	public static boolean verboseEnabled = true;
	public static boolean debugEnabled = true;
	public static boolean infoEnabled = true;
	public static boolean warnEnabled = true;
	public static boolean errorEnabled = true;
	public static boolean exceptionEnabled = true;

	private LogUtil()
	{
	}

	/**
	 * A throwable is logged with its stack trace, any other object as its text.
	 */
	public static void log(Object message)
	{
		// A throwable passed here depends on exceptionEnabled, not verboseEnabled.
		if (message instanceof Throwable)
		{
			logException((Throwable) message);
		}
		else if (verboseEnabled)
		{
			Log.v(TAG, String.valueOf(message));
		}
	}

	public static void debug(String message)
	{
		if (debugEnabled)
		{
			Log.d(TAG, String.valueOf(message));
		}
	}

	public static void d(String message)
	{
		debug(message);
	}

	public static void info(String message)
	{
		if (infoEnabled)
		{
			Log.i(TAG, String.valueOf(message));
		}
	}

	public static void error(String message)
	{
		if (errorEnabled)
		{
			Log.e(TAG, String.valueOf(message));
		}
	}

	/**
	 * Governed by exceptionEnabled, not errorEnabled.
	 */
	public static void error(Throwable throwable)
	{
		logException(throwable);
	}

	public static void error(String message, Throwable throwable)
	{
		if (errorEnabled)
		{
			Log.e(TAG, String.valueOf(message), throwable);
		}
	}

	public static void e(String message)
	{
		error(message);
	}

	public static void logError(String message)
	{
		error(message);
	}

	public static void logException(Throwable throwable)
	{
		if (exceptionEnabled)
		{
			// The message is the throwable's own text, and the stack trace is attached.
			Log.e(TAG, String.valueOf(throwable), throwable);
		}
	}

	public static void printException(Exception exception)
	{
		logException(exception);
	}
}
