package com.seldeno.lib.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text fields and files of a multipart post, in the order they were put.
 */
public final class PostParams
{
	final Map<String, String> texts = new LinkedHashMap<String, String>();
	final Map<String, File> files = new LinkedHashMap<String, File>();
	private ParamKeyMapper keyMapper;

	public void setKeyMapper(ParamKeyMapper keyMapper)
	{
		this.keyMapper = keyMapper;
	}

	public void put(String key, String value)
	{
		texts.put(key, value);
	}

	public void put(String key, File file)
	{
		files.put(key, file);
	}

	/**
	 * The field name sent for a key: the mapper's, or the key itself without one.
	 */
	String fieldName(String key)
	{
		return keyMapper == null ? key : keyMapper.map(key);
	}

	@Override
	public String toString()
	{
		return "PostParams" + texts + files;
	}
}
