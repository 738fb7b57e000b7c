package com.seldeno.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * An activity that shows the layout of {@link #getLayoutId()} and binds its
 * {@link com.seldeno.lib.view.annotation.ViewInject} fields, so subclasses use them right after
 * super.onCreate.
 */
public abstract class SimpleBaseActivity extends FragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initWindow();
		int layoutId = getLayoutId();
		if (layoutId != 0)
		{
			setContentView(layoutId);
			ViewInjector.inject(this);
		}
	}

	/**
	 * Runs before the content view is set: the place for window features.
	 */
	protected void initWindow()
	{
	}

	/**
	 * The content layout; by default the one of {@link #getLayoutResId()}.
	 */
	protected int getLayoutId()
	{
		return getLayoutResId();
	}

	protected int getLayoutResId()
	{
		return 0;
	}
}
