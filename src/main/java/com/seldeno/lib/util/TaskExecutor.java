package com.seldeno.lib.util;

import android.os.AsyncTask;

/**
 * Starts AsyncTasks on the shared thread pool, so that tasks run side by side.
 */
public final class TaskExecutor
{
	private TaskExecutor()
	{
	}

	@SafeVarargs
	public static <P> void execute(AsyncTask<P, ?, ?> task, P... params)
	{
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
