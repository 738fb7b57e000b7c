/*
 * Absolute paths on external storage. Every path except externalStorageRoot ends in
 * File.separator, so a file name can be appended directly. All of them except haoHaoYueDir sit
 * under a folder named by the app_name string, so App.getAppContext() must already be non-null
 * when this class loads. For example, cacheDir is <external root>/<app_name>/cache/.
 */
package com.sysanor.main;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {

	public static String externalStorageRoot = Environment.getExternalStorageDirectory().toString();
	public static final String appRootDir = externalStorageRoot + File.separator + App.getAppContext().getString(R.string.app_name) + File.separator;
	// the app's own folder, where the dictionary database is copied
	public static final String appDirPath = appRootDir;
	//临时文件目录
	public static final String tempDir = appRootDir + "temp" + File.separator;
	//缓存文件目录
	public static final String cacheDir = appRootDir + "cache" + File.separator;
	//下载文件目录
	public static final String downloadDir = appRootDir + "download" + File.separator;
	
	public static final String companyDir = downloadDir + "company" + File.separator;
	
	public static final String haoHaoYueDir = externalStorageRoot + File.separator + "HaoHaoYue" + File.separator;
}
