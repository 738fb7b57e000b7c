package com.seldeno.lib.http;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Receives the outcome of a request sent by {@link HttpRequester}, on the main thread: onStart,
 * then onSuccess or onFailure, then onFinish. A cancelled request reports nothing more.
 */
public abstract class HttpCallback
{
	private volatile boolean cancelled;
	private volatile HttpUriRequest request;

	protected void onStart()
	{
	}

	public void onFinish()
	{
	}

	public abstract void onSuccess(String content);

	public abstract void onFailure(Throwable throwable);

	final void attach(HttpUriRequest request)
	{
		this.request = request;
	}

	final boolean isCancelled()
	{
		return cancelled;
	}

	final void cancel()
	{
		cancelled = true;
		HttpUriRequest running = request;
		if (running != null)
		{
			running.abort();
		}
	}
}
