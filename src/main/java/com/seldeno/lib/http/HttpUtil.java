package com.seldeno.lib.http;

public final class HttpUtil
{
	private HttpUtil()
	{
	}

	/**
	 * Aborts the request behind the callback; a null callback is ignored.
	 */
	public static void cancel(HttpCallback callback)
	{
		if (callback != null)
		{
			callback.cancel();
		}
	}
}
