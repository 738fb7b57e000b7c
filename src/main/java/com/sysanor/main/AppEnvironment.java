/*
 * Static holder for the screen size and other runtime values shared across the app. The first use
 * of the class runs its static block, which creates the StoragePaths folders. initScreenSize,
 * called from App.onCreate, fills screenWidth and screenHeight from the display metrics.
 */
package com.sysanor.main;

import android.content.Context;
import android.util.DisplayMetrics;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.location.Location;
import com.sysanor.main.widget.BottomBarType;

import java.io.File;

/**
 * 应用环境参数
 */
public final class AppEnvironment {

	public static int screenWidth;
	public static int screenHeight;

	public static BottomBarType bottomBarType;
	public static Location location;
	public static int launchCount;
	public static int pendingCount = 0;

	static {
		//初始化目录
		createDirectory(StoragePaths.tempDir);
		createDirectory(StoragePaths.cacheDir);
		createDirectory(StoragePaths.downloadDir);
		createDirectory(StoragePaths.companyDir);
		createDirectory(StoragePaths.haoHaoYueDir);
	}

	/**
	 * 初始化屏幕尺寸
	 * @param ctx Context
	 */
	public static void initScreenSize(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Each zero dimension is replaced on its own, so metrics of 0 by 1920 become 540 by 1920.
		if(screenWidth == 0) {
			screenWidth = 540;
		}

		if(screenHeight == 0) {
			screenHeight = 960;
		}

		LogUtil.log("screenWidth = " + screenWidth);
		LogUtil.log("screenHeight = " + screenHeight);

		AppInfo.getScreenSizeClass(ctx);
	}

	/**
	 * 创建目录
	 * @param path 需要创建目录的路径
	 */
	public static void createDirectory(String path) {
		try {
			// mkdirs returns false for a folder that already exists, and the result is ignored, so
			// repeat calls are harmless.
			new File(path).mkdirs();
		} catch(Exception e) {
			LogUtil.logException(e);
		}
	}
}
