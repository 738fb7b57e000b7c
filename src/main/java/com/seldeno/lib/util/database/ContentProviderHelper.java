/*
 * Wraps the ContentResolver's query, insert, bulkInsert, update and delete calls so that a
 * subclass only has to supply the target Uri. Each call gets the resolver from the stored Context
 * and calls getContentUri anew.
 */
package com.seldeno.lib.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * ContentResolver operations on the Uri returned by {@link #getContentUri()}.
 */
public abstract class ContentProviderHelper
{
	private Context context;

	public ContentProviderHelper(Context context)
	{
		this.context = context;
	}

	final public Context getContext()
	{
		return context;
	}

	final protected Cursor query(String[] projection, String selection, String[] selectionArgs)
	{
		// Passes null as the sort order, so rows come back in whatever order the provider chooses.
		return context.getContentResolver().query(getContentUri(), projection, selection, selectionArgs, null);
	}

	final protected Uri insert(ContentValues value)
	{
		return context.getContentResolver().insert(getContentUri(), value);
	}

	final protected int bulkInsert(ContentValues[] values)
	{
		return context.getContentResolver().bulkInsert(getContentUri(), values);
	}

	final protected int update(ContentValues value, String selection, String[] selectionArgs)
	{
		return context.getContentResolver().update(getContentUri(), value, selection, selectionArgs);
	}

	final protected int delete(String selection, String[] selectionArgs)
	{
		return context.getContentResolver().delete(getContentUri(), selection, selectionArgs);
	}

	/**
	 * Read on every operation rather than cached, so a subclass may return a different Uri from
	 * one call to the next.
	 */
	abstract protected Uri getContentUri();
}
