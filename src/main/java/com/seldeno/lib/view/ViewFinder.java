/*
 * Finds views and preferences from either a root View or an Activity, whichever the constructor
 * received. findView can first look up a parent container and search inside it, falling back to
 * the root. findPreference reads the activity, so it needs one that is a PreferenceActivity.
 */
package com.seldeno.lib.view;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;

/**
 * 控件查找类，通过{@link com.seldeno.lib.view.ViewFinder#findView(int, int) }查找控件
 */
public final class ViewFinder
{

	private View view;
	private Activity activity;
	private PreferenceGroup preferenceGroup;
	private PreferenceActivity preferenceActivity;

	/**
	 * 创建控件查找类，通过v的{@link android.view.View#findViewById(int) }查找控件
	 * 
	 * @param v
	 *            控件父容器view
	 */
	public ViewFinder(View v)
	{
		this.view = v;
	}

	/**
	 * 创建控件查找类，通过activity的{@link android.app.Activity#findViewById(int) }查找控件
	 * 
	 * @param activity
	 *            activity对象
	 */
	public ViewFinder(Activity activity)
	{
		this.activity = activity;
		if (activity instanceof PreferenceActivity)
		{
			this.preferenceActivity = (PreferenceActivity) activity;
		}
	}

	private View findViewInRoot(int viewId)
	{
		// Uses the activity when one was given; otherwise the root view must be non-null.
		return this.activity == null ? this.view.findViewById(viewId) : this.activity.findViewById(viewId);
	}

	/**
	 * 获取控件
	 * 
	 * @param id
	 *            控件在xml中的id
	 * @param parentId
	 *            控件父容器在xml中的id
	 * @return 查找得到的控件
	 */
	public View findView(int id, int parentId)
	{
		View view = null;
		// A parentId of zero or less skips the container lookup, so findView(id, 0) searches the
		// whole root.
		if (parentId > 0)
		{
			view = this.findViewInRoot(parentId);
		}
		// If the parent container is not found, the search falls back to the whole root instead of
		// returning null.
		return view == null ? this.findViewInRoot(id) : view.findViewById(id);
	}

	/**
	 * 从PreferenceGroup或PreferenceActivity中获取preference
	 * 
	 * @param key
	 *            控件key值，存储在Preference中与其对应的key
	 * @return 查找得到的preference
	 * @see android.preference.Preference
	 */
	public Preference findPreference(CharSequence key)
	{
		return this.preferenceGroup == null ? this.preferenceActivity.findPreference(key) : this.preferenceGroup
				.findPreference(key);
	}

	/**
	 * 获取上下文对象
	 * 
	 * @return 上下文对象,无则返回空
	 */
	public Context getContext()
	{
		// Checks the root view first and then the activity, which already covers a
		// PreferenceActivity, since the constructor stores it in both fields.
		return this.view != null ? this.view.getContext() :
				this.activity != null ? this.activity :
						this.preferenceActivity != null ? this.preferenceActivity : null;
	}
}
