package com.seldeno.lib;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that inflates {@link #getLayoutId()}, binds its
 * {@link com.seldeno.lib.view.annotation.ViewInject} fields and then calls
 * {@link #initView(LayoutInflater)}.
 */
public abstract class SimpleBaseFragment extends Fragment
{
	/** The result code of success, under each name the fragments use. */
	public static final int RESULT_OK = Activity.RESULT_OK;
	public static final int resultOk = Activity.RESULT_OK;
	public static final int okResultCode = Activity.RESULT_OK;
	public static final int resultOkCode = Activity.RESULT_OK;

	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(getLayoutId(), container, false);
		ViewInjector.inject(this, view);
		initView(inflater);
		return view;
	}

	/**
	 * Runs once the views are bound; the fragment's view is not set yet, so use the bound fields.
	 */
	protected void initView(LayoutInflater inflater)
	{
	}

	/**
	 * Closes the activity that holds this fragment.
	 */
	public void finish()
	{
		Activity activity = getActivity();
		if (activity != null)
		{
			activity.finish();
		}
	}
}
