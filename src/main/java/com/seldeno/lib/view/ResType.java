package com.seldeno.lib.view;

/**
 * The kinds of resource that {@link ResourceLoader} loads.
 */
public enum ResType
{
	Animation, Drawable, ColorStateList, Color, Boolean, Integer, String, Text, Dimension, DimensionPixelSize,
	DimensionPixelOffset, Xml, Movie, IntArray, StringArray, TextArray
}
