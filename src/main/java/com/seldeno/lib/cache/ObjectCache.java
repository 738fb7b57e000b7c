package com.seldeno.lib.cache;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps serializable objects by key in memory, for the life of the process: a new start of the
 * app begins with none.
 */
public final class ObjectCache
{
	private static ObjectCache instance;
	private final Map<String, Serializable> objects = new HashMap<>();

	public static synchronized ObjectCache get(Context context)
	{
		if (instance == null)
		{
			instance = new ObjectCache();
		}
		return instance;
	}

	public synchronized void put(String key, Serializable value)
	{
		objects.put(key, value);
	}

	/**
	 * Null when nothing is kept under the key.
	 */
	public synchronized Object getAsObject(String key)
	{
		return objects.get(key);
	}
}
