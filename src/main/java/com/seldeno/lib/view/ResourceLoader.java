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
	 * @param resInt
	 *            资源id
	 * @return 加载得到的资源,context为空或id不大于0时返回空
	 */
	public static Object loadResource(ResType resType, Context context, int resInt)
	{
		Object obj = null;
		// A null context or an id of 0 or less returns null without touching Resources.
		if (context != null && resInt > 0)
		{
			// A null resType throws here, since switching on an enum reads its ordinal.
			switch (resType)
			{
				case Animation: {
					obj = AnimationUtils.loadAnimation(context, resInt);
					break;
				}
				case Drawable: {
					obj = context.getResources().getDrawable(resInt);
					break;
				}
				case ColorStateList: {
					obj = context.getResources().getColorStateList(resInt);
					break;
				}
				case Color: {
					// Primitive results are boxed: Color, Integer, DimensionPixelSize and
					// DimensionPixelOffset give Integer, Dimension gives Float, Boolean gives
					// Boolean.
					obj = context.getResources().getColor(resInt);
					break;
				}
				case Boolean: {
					obj = context.getResources().getBoolean(resInt);
					break;
				}
				case Integer: {
					obj = context.getResources().getInteger(resInt);
					break;
				}
				case String: {
					obj = context.getResources().getString(resInt);
					break;
				}
				case Text: {
					obj = context.getResources().getText(resInt);
					break;
				}
				case Dimension: {
					obj = context.getResources().getDimension(resInt);
					break;
				}
				case DimensionPixelSize: {
					obj = context.getResources().getDimensionPixelSize(resInt);
					break;
				}
				case DimensionPixelOffset: {
					obj = context.getResources().getDimensionPixelOffset(resInt);
					break;
				}
				case Xml: {
					// The returned XmlResourceParser is the caller's to close.
					obj = context.getResources().getXml(resInt);
					break;
				}
				case Movie: {
					obj = context.getResources().getMovie(resInt);
					break;
				}
				case IntArray: {
					obj = context.getResources().getIntArray(resInt);
					break;
				}
				case StringArray: {
					obj = context.getResources().getStringArray(resInt);
					break;
				}
				case TextArray: {
					obj = context.getResources().getTextArray(resInt);
					break;
				}
			}

		}
		return obj;
	}
}
