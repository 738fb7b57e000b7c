/*
 * Shared Universal Image Loader display presets, built when the class loads and passed to
 * displayImage. They differ in the placeholder shown while loading, for an empty URI and on
 * failure, and in whether images are cached on disk. All of them except noCacheOptions cache in
 * memory. They also differ in scale type and in rounded-corner display. EXACTLY_STRETCHED scales a
 * bitmap to exactly the target view size, up or down. NONE_SAFE leaves it unscaled unless it is
 * larger than the biggest bitmap the device can show.
 */
package com.sysanor.main;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * UNIL硬盘|内存|加载|显示|缓存选项
 * 
 * */
public final class ImageOptions {

	//默认选项
	public static final DisplayImageOptions defaultOptions =
			new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.neverfade)
		.showImageForEmptyUri(R.drawable.neverfade)
		.showImageOnFail(R.drawable.neverfade)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.build();

	//拉伸图片选项
	public static final DisplayImageOptions stretchNoDiskOptions =
			new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.background_budge_4)
		.showImageForEmptyUri(R.drawable.background_budge_4)
		.showImageOnFail(R.drawable.background_budge_4)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.build();

	/**
	 * Built with the same settings as stretchNoDiskOptions but as a separate instance. Images are
	 * kept in memory only, never written to disk, and stretched to the view size.
	 */
	public static final DisplayImageOptions stretchNoDiskAltOptions =
			new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.background_budge_4)
		.showImageForEmptyUri(R.drawable.background_budge_4)
		.showImageOnFail(R.drawable.background_budge_4)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.build();

	//非安全性选项
	public static final DisplayImageOptions noneSafeOptions =
			new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.neverfade)
		.showImageForEmptyUri(R.drawable.neverfade)
		.showImageOnFail(R.drawable.neverfade)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.NONE_SAFE)
		.build();

	//禁止磁盘非安全选项
	public static final DisplayImageOptions noneSafeNoDiskOptions =
			new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.background_tips)
		.showImageForEmptyUri(R.drawable.background_tips)
		.showImageOnFail(R.drawable.background_tips)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.NONE_SAFE)
		.build();

	/**
	 * No imageScaleType is set, so the library default applies. The splash background is the
	 * placeholder in all three states.
	 */
	public static final DisplayImageOptions plainOptions = 
			new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.background_splash)
		.showImageForEmptyUri(R.drawable.background_splash)
		.showImageOnFail(R.drawable.background_splash)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();


	/**
	 * No placeholder is set for loading, an empty URI or a failure. Only caching and exact
	 * stretching are configured.
	 */
	public final static DisplayImageOptions simpleOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.build();

	//得到一个禁止缓存的普通选项
	public static DisplayImageOptions noCacheOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.showImageOnLoading(R.drawable.neverfade)
		.showImageForEmptyUri(null)
		.showImageOnFail(R.drawable.neverfade)
		.build();

	/* 180像素的圆角bitmap */
	public static DisplayImageOptions roundedOptions180 = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.background_glass_180p)
		.showImageForEmptyUri(R.drawable.background_glass_180p)
		.showImageOnFail(R.drawable.background_glass_180p)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(180))
		.build();

	/**
	 * Same caching as roundedOptions180, but with corner radius 20 and neverfade as the
	 * placeholder.
	 */
	public static DisplayImageOptions roundedOptions20 = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.neverfade)
		.showImageForEmptyUri(R.drawable.neverfade)
		.showImageOnFail(R.drawable.neverfade)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();

	// users' round avatars, and company and user logos: the rounded options above
	public static final DisplayImageOptions avatarOptions = roundedOptions180;
	/**
	 * avatarOptions and logoOptions copy their references while the class initializes. This works
	 * only because roundedOptions180 and roundedOptions20 are declared above them. Assigning a new
	 * object to those non-final fields later leaves these aliases unchanged.
	 */
	public static final DisplayImageOptions logoOptions = roundedOptions20;

	//圆角图片选项
	public static DisplayImageOptions roundedCornerOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.background_budge)
		.showImageForEmptyUri(R.drawable.background_budge)
		.showImageOnFail(R.drawable.background_budge)
		.cacheInMemory(true)
		.considerExifParams(true)
		.cacheOnDisk(true)
		.displayer(new RoundedBitmapDisplayer(180))
		.build();
}
