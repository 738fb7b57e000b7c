/*
 * Loads one Android resource by id. It picks the Resources or AnimationUtils getter that matches
 * the ResType constant and returns the result as an Object, which callers cast to the type they
 * expect.
 */
package com.seldeno.lib.view;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * 按ResType加载资源
 */
public final class ResourceLoader
{
	/**
	 * 加载资源(包含整型和数组资源)
	 * 
	 * @param resType
	 *            资源类型
	 * @param context
	 *            上下文环境
	 * @param resId
	 *            资源id
	 * @return 加载得到的资源,context为空或id不大于0时返回空
	 */
	public static Object loadResource(ResType resType, Context context, int resId)
	{
		Object resource = null;
		// A null context or an id of zero or less skips loading, so resId 0 returns null for any
		// ResType.
		if (context != null && resId > 0)
		{
			// resType must not be null, because switching on a null enum throws
			// NullPointerException; a constant with no case below leaves the result null.
			switch (resType)
			{
				case Animation: {
					resource = AnimationUtils.loadAnimation(context, resId);
					break;
				}
				case Drawable: {
					resource = context.getResources().getDrawable(resId);
					break;
				}
				case ColorStateList: {
					resource = context.getResources().getColorStateList(resId);
					break;
				}
				case Color: {
					// This getter and the Boolean, Integer and dimension getters return
					// primitives, which are autoboxed into the Object result.
					resource = context.getResources().getColor(resId);
					break;
				}
				case Boolean: {
					resource = context.getResources().getBoolean(resId);
					break;
				}
				case Integer: {
					resource = context.getResources().getInteger(resId);
					break;
				}
				case String: {
					resource = context.getResources().getString(resId);
					break;
				}
				case Text: {
					resource = context.getResources().getText(resId);
					break;
				}
				case Dimension: {
					// getDimension returns a float scaled by the display metrics, while the next
					// two cases return int pixels: getDimensionPixelSize rounds and
					// getDimensionPixelOffset truncates.
					resource = context.getResources().getDimension(resId);
					break;
				}
				case DimensionPixelSize: {
					resource = context.getResources().getDimensionPixelSize(resId);
					break;
				}
				case DimensionPixelOffset: {
					resource = context.getResources().getDimensionPixelOffset(resId);
					break;
				}
				case Xml: {
					resource = context.getResources().getXml(resId);
					break;
				}
				case Movie: {
					resource = context.getResources().getMovie(resId);
					break;
				}
				case IntArray: {
					resource = context.getResources().getIntArray(resId);
					break;
				}
				case StringArray: {
					resource = context.getResources().getStringArray(resId);
					break;
				}
				case TextArray: {
					resource = context.getResources().getTextArray(resId);
					break;
				}
			}

		}
		return resource;
	}
}
