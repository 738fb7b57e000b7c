package com.seldeno.lib;

import android.app.Activity;
import android.view.View;

import com.seldeno.lib.view.ViewFinder;
import com.seldeno.lib.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Fills the {@link ViewInject} fields of an object, private ones and those of its superclasses
 * included, with the views that carry their ids.
 */
public final class ViewInjector
{
	private ViewInjector()
	{
	}

	public static void inject(Activity activity)
	{
		inject(activity, new ViewFinder(activity));
	}

	public static void inject(Object target, View root)
	{
		inject(target, new ViewFinder(root));
	}

	/**
	 * A field whose view is not found keeps its value, so a second call with another root adds to
	 * the first.
	 */
	private static void inject(Object target, ViewFinder finder)
	{
		for (Class<?> type = target.getClass(); type != null && !isFramework(type); type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
				{
					continue;
				}
				View view = finder.findView(inject.value(), inject.parentId());
				if (view == null)
				{
					continue;
				}
				try
				{
					field.setAccessible(true);
					field.set(target, view);
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException("can't set " + field, e);
				}
				catch (IllegalArgumentException e)
				{
					throw new IllegalStateException(field + " can't hold " + view.getClass().getName(), e);
				}
			}
		}
	}

	private static boolean isFramework(Class<?> type)
	{
		String name = type.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}
}
