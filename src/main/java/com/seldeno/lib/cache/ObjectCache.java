package com.seldeno.lib.cache;

import android.content.Context;

import com.seldeno.lib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable objects in files of the app's cache folder, one file a key, so that they
 * outlive the process.
 */
public final class ObjectCache
{
	private static ObjectCache instance;
	private final File dir;

	private ObjectCache(File dir)
	{
		this.dir = dir;
		dir.mkdirs();
	}

	public static synchronized ObjectCache get(Context context)
	{
		if (instance == null)
		{
			instance = new ObjectCache(new File(context.getCacheDir(), "ObjectCache"));
		}
		return instance;
	}

	private File file(String key)
	{
		return new File(dir, key.replaceAll("[^\\w.-]", "_"));
	}

	public synchronized void put(String key, Serializable value)
	{
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
			try
			{
				out.writeObject(value);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			LogUtil.logException(e);
		}
	}

	/**
	 * Null when nothing is kept under the key or the file can't be read.
	 */
	public synchronized Object getAsObject(String key)
	{
		File file = file(key);
		if (!file.exists())
		{
			return null;
		}
		try
		{
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try
			{
				return in.readObject();
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			LogUtil.logException(e);
			return null;
		}
	}
}
